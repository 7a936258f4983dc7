package app.contract

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The in-flight calls of one repository, disposed together by clear().
 */
typealias DisposableBag = CompositeDisposable
