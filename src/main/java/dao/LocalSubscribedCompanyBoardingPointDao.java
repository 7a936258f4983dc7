package dao;

import androidx.lifecycle.LiveData;

import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import stream.DataStream;

public interface LocalSubscribedCompanyBoardingPointDao {
    LiveData<List<SubscribedBoardingPointLocalEntity>> observeAll();

    DataStream<List<SubscribedBoardingPointLocalEntity>> observeByCompany(int transportId);

    DataStream<List<SubscribedBoardingPointLocalEntity>> observeForRoute(
            int transportId,
            String routeTitle
    );

    Object deleteSubscribedCompanyBoardingPoint(Continuation<? super Unit> $completion);

    Object insertSubscribedCompanyBoardingPoint(
            List<SubscribedBoardingPointLocalEntity> boardingPoints,
            Continuation<? super Unit> $completion
    );
}
