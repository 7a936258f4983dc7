// The data-binding mapper of the former verifyoptcode module, which had no data-binding layouts (the
// compiler that generated it does not run here): it maps no layouts.
package com.example.verifyoptcode;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
