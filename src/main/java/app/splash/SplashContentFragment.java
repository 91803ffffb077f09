package app.splash;

import androidx.fragment.app.Fragment;

import com.fenbeza.smartbackgammon.R;

/**
 * The splash's content, shown in the splash container while the startup steps run and removed
 * once they are done.
 */
public final class SplashContentFragment extends Fragment {
    public SplashContentFragment() {
        super(R.layout.splash_content);
    }
}
