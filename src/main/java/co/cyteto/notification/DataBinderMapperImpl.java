// The data-binding mapper of the former notification module, which had no data-binding layouts (the
// compiler that generated it does not run here): it maps no layouts.
package co.cyteto.notification;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
