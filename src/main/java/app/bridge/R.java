package app.bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class R {
    public static final class anim {
        public static final int tab_enter = com.fenbeza.smartbackgammon.R.anim.tab_enter;
        public static final int tab_exit = com.fenbeza.smartbackgammon.R.anim.tab_exit;
    }
    public static final class color {
        public static final int m = com.fenbeza.smartbackgammon.R.color.m;
        public static final int n = com.fenbeza.smartbackgammon.R.color.n;
    }
    public static final class dimen {
        public static final int g = com.fenbeza.smartbackgammon.R.dimen.g;
    }
    public static final class id {
        public static final int D = com.fenbeza.smartbackgammon.R.id.D;
        public static final int W = com.fenbeza.smartbackgammon.R.id.W;
        public static final int X = com.fenbeza.smartbackgammon.R.id.X;
        public static final int Y = com.fenbeza.smartbackgammon.R.id.Y;
        public static final int Z = com.fenbeza.smartbackgammon.R.id.Z;
        public static final int a0 = com.fenbeza.smartbackgammon.R.id.a0;
        public static final int b0 = com.fenbeza.smartbackgammon.R.id.b0;
        public static final int c0 = com.fenbeza.smartbackgammon.R.id.c0;
        public static final int k = com.fenbeza.smartbackgammon.R.id.k;
        public static final int l = com.fenbeza.smartbackgammon.R.id.l;
        public static final int q1 = com.fenbeza.smartbackgammon.R.id.q1;
    }
    public static final class layout {
        public static final int F = com.fenbeza.smartbackgammon.R.layout.f;
    }
    public static final class string {
        public static final int o = com.fenbeza.smartbackgammon.R.string.o;
        public static final int p = com.fenbeza.smartbackgammon.R.string.p;
        public static final int q = com.fenbeza.smartbackgammon.R.string.q;
        public static final int t = com.fenbeza.smartbackgammon.R.string.t;
        public static final int u = com.fenbeza.smartbackgammon.R.string.u;
        public static final int v = com.fenbeza.smartbackgammon.R.string.v;
        public static final int w = com.fenbeza.smartbackgammon.R.string.w;
        public static final int x = com.fenbeza.smartbackgammon.R.string.x;
        public static final int y = com.fenbeza.smartbackgammon.R.string.y;
    }
}
