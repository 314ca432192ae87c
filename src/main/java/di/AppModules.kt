/*
 * viewModel registers a factory, so each owner that asks gets its own BillingViewModel, kept in
 * its ViewModelStore; androidApplication needs Koin started with an Android context.
 */
package di

import app.billing.BillingViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin modules, loaded by AppClass.
 */
object AppModules {
    /**
     * Declares BillingViewModel, built with the application, for the activities' getViewModel.
     */
    @JvmField
    val appModule: Module = module {
        viewModel { BillingViewModel(androidApplication()) }
    }
}
