package i5;

import l5.H_2;

public interface d_2 extends u_2, t_2 {
    public static final d_2.a_2 d = d_2.a_2.a;

    public static final class a_2 {
        static final a_2 a = new a_2();
        // buffer size used for the default capacity, overridable by system property
        private static final int b = H_2.b("kotlinx.coroutines.channels.defaultBuffer", 64, 1, Integer.MAX_VALUE - 1);

        private a_2() {
        }

        /**
         * Returns the value fixed at class initialisation; later changes to the property have no
         * effect here.
         */
        public final int a() {
            return b;
        }
    }
}
