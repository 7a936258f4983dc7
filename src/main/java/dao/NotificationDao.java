package dao;

import androidx.lifecycle.LiveData;

import co.cyteto.domain.entity.local.NotificationEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationDao {
    LiveData<List<NotificationEntity>> getNotifications();

    Object deleteAll(Continuation<? super Unit> $completion);

    Object deleteById(int id, Continuation<? super Unit> $completion);

    Object insertNotification(NotificationEntity notificationEntity, Continuation<? super Unit> $completion);
}
