// The data-binding mapper of the former signup module, which had no data-binding layouts (the
// compiler that generated it does not run here): it maps no layouts.
package co.cyteto.signup;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
