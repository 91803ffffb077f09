package options;

/**
 * Like IdMatcher, but takes the id from an option, so updateOption can find the held instance
 * matching an incoming option.
 */
final class SameIdMatcher extends W4.o_2 implements V4.l_2 {
    final Option option;

    SameIdMatcher(Option option) {
        super(1);
        this.option = option;
    }

    public final Boolean matches(Option it) {
        W4.n_2.f(it, "it");
        return W4.n_2.a(it.getId(), this.option.getId());
    }

    @Override
    public Object o(Object o) {
        return matches((Option) o);
    }
}
