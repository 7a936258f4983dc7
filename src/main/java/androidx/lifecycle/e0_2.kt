/*
 * Lazily obtains a ViewModel of class m from a ViewModelStore. The first read of value calls o and
 * n for the factory and store. It then reuses or creates the instance stored under a key built
 * from the class's canonical name, and caches it in l so later reads skip the store. isInitialized
 * turns true once that has happened.
 */
package androidx.lifecycle

import kotlin.reflect.KClass

class e0_2<VM : ViewModel>(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
    @JvmField
    var l: VM? = null

    @JvmField
    val m: KClass<VM> = viewModelClass

    @JvmField
    val n: () -> ViewModelStore = storeProducer

    @JvmField
    val o: () -> ViewModelProvider.Factory = factoryProducer

    override val value: VM
        get() {
            val viewModel = l
            return if (viewModel == null) {
                val factory = o()
                val store = n()
                val javaClass = m.java
                val canonicalName = javaClass.canonicalName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // For example, class com.example.MainViewModel gives a key ending in
                // :com.example.MainViewModel, so every reader of that class on one store shares an
                // instance.
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
                var model: ViewModel? = store.get(key)
                // A stored instance of the right class is reused and only handed to OnRequery
                // factories.
                if (javaClass.isInstance(model)) {
                    if (factory is ViewModelProvider.OnRequeryFactory) {
                        factory.onRequery(model!!)
                    }
                } else {
                    // Keyed factories also receive the key.
                    model = if (factory is ViewModelProvider.KeyedFactory) {
                        factory.create(key, javaClass)
                    } else {
                        factory.create(javaClass)
                    }
                    // A replaced entry of another class is cleared by put().
                    store.put(key, model)
                }
                (model as VM).also {
                    l = it
                }
            } else {
                viewModel
            }
        }

    override fun isInitialized(): Boolean = l != null
}
