/*
 * Shows stored notifications in a list where a swipe deletes one item and a menu action deletes
 * them all. After injection, onCreateUi sets up the toolbar, the RecyclerView with its injected
 * adapter, and the swipe handler. It then observes the view model's notification list to refill
 * the adapter and toggle the empty-state text. The observer also records whether the list is
 * empty, and that flag decides what the delete-all dialog offers.
 */
package co.cyteto.notification

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import co.cyteto.busexpress.countermaster.R
import co.cyteto.home.HomeActivity
import co.cyteto.busexpress.countermaster.databinding.ActivityNotificationBinding
import app.extensions.showDialogWithLambdas
import app.extensions.setupToolbar
import utils.ViewBindingUtils
import notification.NotificationListAdapter
import notification.NotificationViewModel
import notification.NotificationViewModelInitializer
import viewmodel.ViewModelFactory
import javax.inject.Inject

class NotificationActivity : BaseActivity<ActivityNotificationBinding>(),
    NotificationListAdapter.OnNotificationClickListener {
    /**
     * Both injected fields are lateinit, so setupCallbacks must run before onCreateUi or the lazy
     * viewModel reads them.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    internal lateinit var adapter: NotificationListAdapter

    /**
     * This flag is only updated by the list observer, so it stays false until the first non-null
     * emission arrives.
     */
    private var isListEmpty: Boolean = false

    /**
     * The view model is created on first access through the injected factory and is scoped to this
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, viewModelFactory
        ).get(NotificationViewModel::class.java)
    }

    override fun onCreateUi(savedInstanceState: Bundle?) {
        setupToolbar(
            this,
            toolbar = binding.screenToolbar.topAppBar,
            getString(R.string.notification)
        )
        ViewBindingUtils.setup(
            this,
            recyclerView = binding.notificationListRv,
            adapter = adapter
        )
        // The adapter reports taps back through onNotificationClick.
        adapter.listener = this

        // Swiping an item left or right deletes that notification
        val helper =
            object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean = false

                // The position indexes the adapter's current list, and only the stored
                // notification is deleted here. The row's removal from the screen depends on the
                // next list the observer receives.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    viewModel.deleteNotificationById(adapter.notifications[viewHolder.adapterPosition].id)
                    showMessage(getString(R.string.notification_delete))
                }
            }

        ItemTouchHelper(helper).apply {
            attachToRecyclerView(binding.notificationListRv)
        }

        viewModel.getAllNotificationUseCase.execute().observe(this) {
            // Null emissions are ignored, so the previous list and empty-state view stay as they
            // were.
            it?.let {
                adapter.notifications = it
                adapter.notifyDataSetChanged()
                // An empty list shows the no-notification text, and the stored flag later selects
                // the informational dialog.
                binding.noNotificationTv.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                isListEmpty = it.isEmpty()
            }
        }
    }

    override fun inflateBinding(): ActivityNotificationBinding = ActivityNotificationBinding.inflate(layoutInflater)

    override fun setupCallbacks() {
        ViewBindingUtils.createComponent(this, NotificationViewModelInitializer(this)).inject(this)
    }

    override fun onNotificationClick(notificationType: String, notificationTarget: String) {
        if (notificationType == "bus_express_booking_details") {
            startActivity(Intent(this, HomeActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("RentalTripDetailsShow", "Yes"))
        }
    }

    override fun onBackPressed() {
        // While the details layout is visible, Back returns to the list instead of leaving the
        // screen.
        if (binding.notificationDetailsL.visibility == View.VISIBLE) {
            binding.notificationListRv.visibility = View.VISIBLE
            binding.notificationDetailsL.visibility = View.GONE
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete_all_notification -> {
                var posBtn: String = ""
                var negBtn: String = ""
                var message: String? = null
                var posBtnLmd: () -> Unit = {}
                var negBtnLmd: () -> Unit = {}
                // An empty list produces a dialog that only informs, with an OK label and no-op
                // actions. Otherwise the yes action deletes every notification and confirms with a
                // message.
                if (isListEmpty) {
                    negBtn = getString(R.string.okay)
                    message = getString(R.string.notification_not_available)
                } else {
                    posBtn = getString(R.string.yes)
                    negBtn = getString(R.string.no)
                    message = getString(R.string.delete_all_notification)
                    posBtnLmd = {
                        viewModel.deleteAllNotifications()
                        showMessage(getString(R.string.all_notification_deleted))
                    }
                    negBtnLmd = {}
                }
                showDialogWithLambdas(
                    positiveBtn = posBtn,
                    negativeBtn = negBtn,
                    title = null,
                    message = message,
                    isCancelable = true,
                    positiveAction = posBtnLmd,
                    negativeAction = negBtnLmd
                )
            }
        }
        // The delete-all case still passes the item on to the superclass, whose return value is
        // used.
        return super.onOptionsItemSelected(item)
    }
}
