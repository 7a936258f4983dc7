package androidx.lifecycle

import kotlin.reflect.KClass

class e0_2<VM : d0_2>(
    viewModelClass: KClass<VM>,
    storeProducer: () -> k0_2,
    factoryProducer: () -> g0_2
) : Lazy<VM> {
    @JvmField
    var l: VM? = null

    @JvmField
    val m: KClass<VM> = viewModelClass

    @JvmField
    val n: () -> k0_2 = storeProducer

    @JvmField
    val o: () -> g0_2 = factoryProducer

    override val value: VM
        get() {
            val viewModel = l
            return if (viewModel == null) {
                val factory = o()
                val store = n()
                val javaClass = m.java
                // Local and anonymous classes have no canonical name, so they cannot form a key.
                val canonicalName = javaClass.canonicalName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key joins the prefix and canonical name, so every owner of the same class
                // shares one instance per store.
                val key = c.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName)
                var model: d0_2? = store.a[key]
                // A stored instance of the right class is reused and only handed to j0_2
                // factories.
                if (javaClass.isInstance(model)) {
                    if (factory is j0_2) {
                        factory.b(model)
                    }
                } else {
                    model = if (factory is h0_2) {
                        factory.c(key, javaClass)
                    } else {
                        factory.a(javaClass)
                    }
                    // A replaced entry of another class has b() called on it.
                    store.a.put(key, model)?.b()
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
