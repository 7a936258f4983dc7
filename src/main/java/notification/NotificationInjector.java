/*
 * Single injection entry point that fills a NotificationActivity's fields.
 */
package notification;

import co.cyteto.notification.NotificationActivity;

public interface NotificationInjector {
    void inject(NotificationActivity activity);
}
