package dao;

import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Storage for subscribed companies; inserts and deletes suspend through the continuation, and
 * reads stream as a Flow.
 */
public interface SubscribedCompanyDao {
    Object insertSubscribedCompany(List<SubscribedCompanyLocalEntity> subscribedCompanyLocalEntity, Continuation<? super Unit> $completion);

    Flow<List<SubscribedCompanyLocalEntity>> getSubscribedCompany();

    Object deleteSubscribedCompany(Continuation<? super Unit> $completion);
}
