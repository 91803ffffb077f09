package options;

/**
 * Observer given to disabled options; each index change stores the option's id and new index in
 * the app preferences.
 */
final class PreferenceSaver extends W4.o_2 implements V4.l_2 {
    final android.content.Context context;

    PreferenceSaver(android.content.Context context) {
        super(1);
        this.context = context;
    }

    public final void save(Option it) {
        W4.n_2.f(it, "it");
        app.core2.AppPreferences prefs = app.core2.AppServices.get(context).getPreferences();
        prefs.saveOptionIndex(it.getId(), it.getIndex());
    }

    @Override
    public Object o(Object o) {
        save((Option) o);
        return H4.x_2.a;
    }
}
