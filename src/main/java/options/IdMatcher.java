package options;

/**
 * Predicate for OptionSequences.findFirst that matches options whose id equals the given id.
 */
final class IdMatcher extends W4.o_2 implements V4.l_2 {
    final String id;

    IdMatcher(String id) {
        super(1);
        this.id = id;
    }

    public final Boolean matches(Option it) {
        W4.n_2.f(it, "it");
        return W4.n_2.a(it.getId(), this.id);
    }

    @Override
    public Object o(Object o) {
        return matches((Option) o);
    }
}
