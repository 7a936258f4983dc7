/*
 * LiveData observer for an EntryActivity. On any non-null value it replaces the screen container
 * with the shared SignUpFragment, creating it on first use, and records the swap on the back stack
 * under the name RegistrationFragment. A null value does nothing.
 */
package ui.navigation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.component.SignUpFragment;
import co.cyteto.agent.EntryActivity;
import co.cyteto.busexpress.countermaster.R;

public final class RegistrationObserver<T> implements Observer {

    public final EntryActivity activity;

    public RegistrationObserver(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        if (value != null) {
            Boolean shouldNavigate = (Boolean) value;

            if (SignUpFragment.instance == null) {
                SignUpFragment.instance = new SignUpFragment();
            }
            // Because the static instance is reused, repeated emissions put the same fragment
            // object back into the container.
            SignUpFragment fragment = SignUpFragment.instance;
            if (fragment != null) {
                FragmentManager fsm = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fsm.beginTransaction();

                if (!transaction.isAddToBackStackAllowed()) {
                    throw new IllegalStateException("This " +
                            "FragmentTransaction is not allowed to be added to the back stack.");
                }
                // The back-stack entry is added before commit so that pressing Back reverses the
                // replace and restores the earlier fragment.
                transaction.addToBackStack("RegistrationFragment");

                transaction.replace(R.id.screenContainer,
                                               fragment);
                transaction.commit();
            }
        }
    }
}
