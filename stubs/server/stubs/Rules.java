/*
 * Stands in for: the server's rules of backgammon (GameType 0) and long nardy (GameType 1): the
 * position, the legal moves of one roll as the client's move tree (MoveTreeReader; only maximal
 * sequences, the larger die when only one can be played) and the bot's choice. Side 0 is white,
 * 1 black. A side counts its own points (1..24, 24 the far end, 1 the last before bearing off;
 * 25 the bar, 0 borne off) and they sit on the board as the app's CheckerLocation and pip counters
 * (StackGame, CribbageGame) place them: white p at index p - 1 in both games; black p at 24 - p in
 * backgammon (black runs the other way) and at (p + 11) % 24 in long nardy (both run the same way,
 * black's head at index 11).
 */
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Rules {
    static final int BAR = 25;
    static final int OFF = 0;

    private Rules() {
    }

    /** A position: the board by index (+n white, -n black), bar and borne-off counts per side. */
    static final class Position {
        final boolean nardy;
        final int[] board = new int[24];
        final int[] bar = new int[2];
        final int[] off = new int[2];

        Position(boolean nardy) {
            this.nardy = nardy;
        }

        static Position start(boolean nardy) {
            Position p = new Position(nardy);
            if (nardy) {
                p.put(0, 24, 15);
                p.put(1, 24, 15);
            } else {
                for (int s = 0; s < 2; s++) {
                    p.put(s, 24, 2);
                    p.put(s, 13, 5);
                    p.put(s, 8, 3);
                    p.put(s, 6, 5);
                }
            }
            return p;
        }

        Position copy() {
            Position p = new Position(nardy);
            System.arraycopy(board, 0, p.board, 0, 24);
            p.bar[0] = bar[0];
            p.bar[1] = bar[1];
            p.off[0] = off[0];
            p.off[1] = off[1];
            return p;
        }

        /** The board index of a side's point 1..24. */
        int index(int side, int point) {
            return side == 0 ? point - 1 : nardy ? (point + 11) % 24 : 24 - point;
        }

        /** The side's own point number of a board index (the inverse of index). */
        int point(int side, int index) {
            return side == 0 ? index + 1 : nardy ? (index + 12) % 24 + 1 : 24 - index;
        }

        /** The side's checkers at its point (25: the bar, 0: borne off). */
        int own(int side, int point) {
            if (point == BAR) return bar[side];
            if (point == OFF) return off[side];
            int v = board[index(side, point)];
            return side == 0 ? Math.max(v, 0) : Math.max(-v, 0);
        }

        /** The other side's checkers at this side's point. */
        int opp(int side, int point) {
            return own(1 - side, point(1 - side, index(side, point)));
        }

        void put(int side, int point, int n) {
            board[index(side, point)] += side == 0 ? n : -n;
        }

        /** Moves one checker; true when it hit (backgammon only). */
        boolean move(int side, int from, int to) {
            if (from == BAR) bar[side]--;
            else put(side, from, -1);
            if (to == OFF) {
                off[side]++;
                return false;
            }
            boolean hit = opp(side, to) == 1;
            if (hit) {
                board[index(side, to)] = 0;
                bar[1 - side]++;
            }
            put(side, to, 1);
            return hit;
        }

        boolean allHome(int side) {
            int n = off[side];
            for (int p = 1; p <= 6; p++) n += own(side, p);
            return n == 15;
        }

        int pips(int side) {
            int n = bar[side] * 25;
            for (int p = 1; p <= 24; p++) n += own(side, p) * p;
            return n;
        }

        String key() {
            return Arrays.toString(board) + bar[0] + ',' + bar[1] + ',' + off[0] + ',' + off[1];
        }

        /** One line: the 24 indexes, then the bars and borne-off counts. */
        @Override
        public String toString() {
            StringBuilder b = new StringBuilder();
            for (int v : board) b.append(v).append(' ');
            return b.append("bar ").append(bar[0]).append('/').append(bar[1])
                    .append(" off ").append(off[0]).append('/').append(off[1]).toString();
        }
    }

    /**
     * Where a checker of the side at its point from goes with die d (a point, or OFF), or -1 when it
     * may not. headLeft: how many more may leave the nardy head (point 24) this turn.
     */
    static int target(Position pos, int side, int from, int d, int headLeft) {
        if (pos.own(side, from) == 0) return -1;
        if (!pos.nardy && pos.bar[side] > 0 && from != BAR) return -1;
        if (pos.nardy && from == 24 && headLeft <= 0) return -1;
        int to = from - d;
        if (to >= 1) {
            int o = pos.opp(side, to);
            if (pos.nardy ? o > 0 : o > 1) return -1;
            if (pos.nardy && blocksAll(pos, side, from, to)) return -1;
            return to;
        }
        if (!pos.allHome(side)) return -1;
        if (to < 0) {
            for (int p = from + 1; p <= 6; p++) {
                if (pos.own(side, p) > 0) return -1;
            }
        }
        return OFF;
    }

    // Long nardy: a run of six own points through `to` with no opponent checker past it.
    private static boolean blocksAll(Position pos, int side, int from, int to) {
        Position after = pos.copy();
        after.move(side, from, to);
        for (int low = Math.max(1, to - 5); low <= Math.min(to, 19); low++) {
            int minOpp = 25;
            boolean run = true;
            for (int p = low; p < low + 6 && run; p++) {
                run = after.own(side, p) > 0;
                minOpp = Math.min(minOpp, after.point(1 - side, after.index(side, p)));
            }
            if (!run) continue;
            boolean ahead = false;
            for (int q = 1; q < minOpp; q++) ahead |= after.own(1 - side, q) > 0;
            if (!ahead) return true;
        }
        return false;
    }

    /** A position within the turn: what is left of the dice and the moves that may follow. */
    static final class Node {
        final Position pos;
        final int left1, left2; // uses left on each die (doubles: the four split 2 + 2)
        final List<Edge> edges = new ArrayList<>();
        int depth; // the most dice still playable from here
        int index = -1;
        boolean expanded;

        Node(Position pos, int left1, int left2) {
            this.pos = pos;
            this.left1 = left1;
            this.left2 = left2;
        }
    }

    /** One checker's move to node `to`: its points (the start first) and a hit flag per point. */
    record Edge(Node to, int[] path, boolean[] hits) {
        int from() {
            return path[0];
        }

        int dest() {
            return path[path.length - 1];
        }
    }

    /** The legal moves of one roll, nodes numbered from the root (0). */
    static final class Tree {
        final int side, die1, die2;
        final List<Node> nodes = new ArrayList<>();

        Tree(int side, int die1, int die2) {
            this.side = side;
            this.die1 = die1;
            this.die2 = die2;
        }

        Node root() {
            return nodes.get(0);
        }

        /** The edge from node a to node b, or null. */
        Edge edge(int a, int b) {
            if (a < 0 || a >= nodes.size()) return null;
            for (Edge e : nodes.get(a).edges) {
                if (e.to.index == b) return e;
            }
            return null;
        }

        /** The tree as MoveTreeReader reads it, points as the client places them (wirePoint). */
        void write(Wire.Writer w, boolean white) {
            w.varLong(nodes.size());
            for (Node n : nodes) {
                w.varLong(n.left1).varLong(n.left2).varLong(n.edges.size());
                for (Edge e : n.edges) {
                    w.varLong(e.to.index).bool(white).varLong(e.path.length);
                    for (int i = 0; i < e.path.length; i++) {
                        w.varLong(wirePoint(n.pos.nardy, white, e.path[i])).bool(e.hits[i]);
                    }
                }
            }
            w.varLong(0); // the root
        }
    }

    /**
     * A side's point as the client must get it to land on the right board index: CheckerLocation puts
     * a white point p at index p - 1 and a black one at 24 - p in both games, so a nardy black point
     * goes out as 24 - its index. white: the colour the receiving client gives the mover.
     */
    static int wirePoint(boolean nardy, boolean white, int point) {
        if (white || !nardy || point == BAR || point == OFF) return point;
        return 24 - (point + 11) % 24;
    }

    /** The tree of a roll; headLimit: checkers that may leave the nardy head this turn. */
    static Tree tree(Position start, int side, int die1, int die2, int headLimit) {
        Tree t = new Tree(side, die1, die2);
        Map<String, Node> seen = new HashMap<>();
        int head = start.nardy ? start.own(side, 24) : 0;
        Node root = node(seen, start, die1 == die2 ? 2 : 1, die1 == die2 ? 2 : 1);
        expand(seen, root, side, die1, die2, head, headLimit);
        if (root.depth == 1 && die1 != die2) { // only one die can be played: the larger if it can
            int big = Math.max(die1, die2);
            if (root.edges.stream().anyMatch(e -> usedDie(root, e.to, die1, die2) == big)) {
                root.edges.removeIf(e -> usedDie(root, e.to, die1, die2) != big);
            }
        }
        number(t, root);
        for (Node n : t.nodes) {
            for (Edge first : List.copyOf(n.edges)) combine(n, List.of(first));
        }
        return t;
    }

    private static int usedDie(Node a, Node b, int die1, int die2) {
        return a.left1 > b.left1 ? die1 : die2;
    }

    private static Node node(Map<String, Node> seen, Position pos, int left1, int left2) {
        return seen.computeIfAbsent(pos.key() + '/' + left1 + '/' + left2, k -> new Node(pos, left1, left2));
    }

    // Builds every single-die move, then keeps only those that lead on to the most dice.
    private static void expand(Map<String, Node> seen, Node n, int side, int die1, int die2, int head, int headLimit) {
        n.expanded = true;
        int headLeft = headLimit - (head - (n.pos.nardy ? n.pos.own(side, 24) : 0));
        for (int k = 0; k < 2; k++) { // the larger die's moves first: a tap takes the first listed
            int which = (die1 >= die2) == (k == 0) ? 1 : 2;
            int d = which == 1 ? die1 : die2;
            if ((which == 1 ? n.left1 : n.left2) == 0 || (which == 2 && die1 == die2 && n.left1 > 0)) continue;
            for (int from = BAR; from >= 1; from--) {
                int to = target(n.pos, side, from, d, headLeft);
                if (to < 0) continue;
                Position p = n.pos.copy();
                boolean hit = p.move(side, from, to);
                Node c = node(seen, p, n.left1 - (which == 1 ? 1 : 0), n.left2 - (which == 2 ? 1 : 0));
                if (!c.expanded) expand(seen, c, side, die1, die2, head, headLimit);
                n.edges.add(new Edge(c, new int[]{from, to}, new boolean[]{false, hit}));
            }
        }
        for (Edge e : n.edges) n.depth = Math.max(n.depth, 1 + e.to.depth);
        n.edges.removeIf(e -> 1 + e.to.depth < n.depth);
    }

    private static void number(Tree t, Node root) {
        List<Node> queue = new ArrayList<>(List.of(root));
        root.index = 0;
        t.nodes.clear();
        for (int i = 0; i < queue.size(); i++) {
            Node n = queue.get(i);
            t.nodes.add(n);
            n.index = i;
            for (Edge e : n.edges) {
                if (e.to.index < 0) {
                    e.to.index = queue.size();
                    queue.add(e.to);
                }
            }
        }
    }

    // Adds to n one edge per chain of the same checker over two to four dice, after its single moves.
    private static void combine(Node n, List<Edge> chain) {
        Edge last = chain.get(chain.size() - 1);
        if (last.dest() == OFF) return;
        for (Edge e : last.to.edges) {
            if (e.path.length != 2 || e.from() != last.dest()) continue;
            List<Edge> longer = new ArrayList<>(chain);
            longer.add(e);
            int[] path = new int[longer.size() + 1];
            boolean[] hits = new boolean[path.length];
            path[0] = chain.get(0).from();
            for (int i = 0; i < longer.size(); i++) {
                path[i + 1] = longer.get(i).dest();
                hits[i + 1] = longer.get(i).hits[1];
            }
            if (n.edges.stream().noneMatch(x -> x.to == e.to && x.from() == path[0] && x.dest() == e.dest())) {
                n.edges.add(new Edge(e.to, path, hits));
            }
            combine(n, longer);
        }
    }

    /** The bot's turn: single-die edges from the root to the best end position (a little random). */
    static List<Edge> choose(Tree t, Random random) {
        List<Edge> best = new ArrayList<>();
        double[] bestScore = {Double.NEGATIVE_INFINITY};
        search(t.root(), t.side, new ArrayList<>(), best, bestScore, random);
        return best;
    }

    private static void search(Node n, int side, List<Edge> path, List<Edge> best, double[] bestScore, Random random) {
        boolean leaf = true;
        for (Edge e : n.edges) {
            if (e.path.length != 2) continue;
            leaf = false;
            path.add(e);
            search(e.to, side, path, best, bestScore, random);
            path.remove(path.size() - 1);
        }
        if (!leaf) return;
        Position p = n.pos;
        double score = p.pips(1 - side) - p.pips(side) + random.nextDouble() * 2;
        if (!p.nardy) {
            for (int q = 1; q <= 24; q++) if (p.own(side, q) == 1) score -= 3;
        }
        if (score > bestScore[0]) {
            bestScore[0] = score;
            best.clear();
            best.addAll(path);
        }
    }
}
