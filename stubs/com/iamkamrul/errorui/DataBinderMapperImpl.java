// Stand-in for com.iamkamrul:errorui's generated data-binding mapper (the library is not served here):
// the stand-in ErrorUiController uses the app's retry_layout binding, so it maps no layouts.
package com.iamkamrul.errorui;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
