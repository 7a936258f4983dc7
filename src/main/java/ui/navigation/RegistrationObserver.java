package ui.navigation;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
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

            // Reuses the one static sign-up fragment, creating it only on the first change.
            if (SignUpFragment.instance == null) {
                SignUpFragment.instance = new SignUpFragment();
            }
            SignUpFragment fragment = SignUpFragment.instance;
            if (fragment != null) {
                FragmentManager fsm = activity.getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fsm);

                // Same back stack check as addToBackStack; a transaction that forbids it makes
                // this throw.
                if (!transaction.mAllowAddToBackStack) {
                    throw new IllegalStateException("This " +
                            "FragmentTransaction is not allowed to be added to the back stack.");
                }
                transaction.mAddToBackStack = true;
                // The entry name is "RegistrationFragment", not the class name SignUpFragment, so
                // lookups by name must use this string.
                transaction.mName = "RegistrationFragment";

                transaction.f(R.id.screenContainer,
                                               fragment);
                transaction.c();
            }
        }
    }
}
