/*
 * LiveData observer for an EntryActivity. On any non-null value it replaces the screen container
 * with the shared LoginFragment, creating it on first use. A null value does nothing.
 */
package ui.navigation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import co.cyteto.agent.EntryActivity;
import co.cyteto.busexpress.countermaster.R;
import login.LoginFragment;

public final class WelcomeScreenObserver<T> implements Observer {

    public final EntryActivity activity;

    public WelcomeScreenObserver(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

        if (value != null) {
            Boolean shouldNavigate = (Boolean) value;
            if (LoginFragment.instance == null) {
                LoginFragment.instance = new LoginFragment();
            }
            LoginFragment fragment = LoginFragment.instance;
            if (fragment != null) {
                FragmentManager fsm = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fsm.beginTransaction();
                // Unlike the registration and OTP observers, this transaction is not added to the
                // back stack. Pressing Back therefore does not bring back the screen it replaces.
                transaction.replace(R.id.screenContainer,
                                               fragment);
                transaction.commit();
            }
        }
    }
}
