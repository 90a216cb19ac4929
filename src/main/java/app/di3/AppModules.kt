package app.di3

import viewmodel.BannerViewModel
import viewmodel.StartAdViewModel
import app.architecture.SharedPrefs
import app.bridge.AppEventHandler
import app.bridge.AppEventImpl
import app.bridge.OwnerHandler
import okhttp3.OkHttpClient
import com.quavalio.taillist.entity.AllowDomain
import app.bridge.AppEventViewModel
import home.HomeViewModel
import intro.IntroViewModel
import local.BannerLocalSourceImpl
import local.Cache
import main.MainViewModel
import app.monitor.ServerSwitcher
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.settings.AppPreferences
import app.settings.BannerLocalSource
import app.data.MainRepository
import app.settings.VersionSource
import app.data.PreferenceStore
import com.quavalio.taillist.repository.TokenRepository
import source.ResultStore
import app.viewmodel.StateViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.settings.BooleanPreferences
import usecase.DataUseCase
import usecase.ToggleUseCase
import nav.browser.WebViewModel

val coreModule = module {
    single<ServerSwitcher> { ServerProvider().provideSwitcher(androidContext()) }
    // This is the module's only String binding, so every get<String>() below resolves to this
    // server URL.
    single<String> { ServerProvider().provideServerUrl(get()) }
    single<SharedPrefs> { SharedPrefs(androidContext()) }
    single<AllowDomain> {
        AllowDomain().apply {
            // If the URL does not contain "m.example", replace returns it unchanged and the same
            // domain is set twice.
            setDomain(get<String>())
            // The mobile host is swapped for the www host
            setDomain(get<String>()
                .replace("m.example", "www.example"))
        }
    }
    single<BannerLocalSource> { BannerLocalSourceImpl() }
    // One shared, initially empty, mutable list is handed to every caller that asks for
    // List<String>.
    single<List<String>> { ArrayList<String>() }
    // Callers must pass an OwnerHandler as a parameter, and each request builds a new AppEventImpl
    // around it.
    factory<AppEventHandler> { (handler: OwnerHandler) -> AppEventImpl(handler) }
}

val cacheModule = module {
    single<FirebaseRemoteConfig> { FirebaseRemoteConfig.getInstance() }
    // One value (1800) is shared so that the settings and Cache use the same duration.
    val time = 60 * 30L
    // Fetches are throttled to once per 1800 seconds (30 minutes) and abandoned after 3 seconds.
    single<FirebaseRemoteConfigSettings> {
        FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(time).setFetchTimeoutInSeconds(3L).build()
    }
    // Cache receives the same 1800-second value as the fetch interval.
    single<VersionSource> { Cache(get(), get(), time) }
}

val repositoryModule = module {
    // The holder is created once, when the module is defined, so the lazily built OkHttpClient and
    // ResultStore both come from the same ConfigHolder.
    val holder = ConfigHolder()
    single<OkHttpClient> {
        holder.config()
    }
    single<ResultStore> {
        holder.result(get(), get())
    }
    single<PreferenceStore> { PreferenceStore(get()) }
    single<MainRepository> { MainRepository(get<ResultStore>(), get<PreferenceStore>()) }
    // AppPreferences and TokenRepository are not new objects but the one MainRepository singleton,
    // so all three share its state.
    single<AppPreferences> { get<MainRepository>() }
    single<TokenRepository> { get<MainRepository>() }
}

val serviceModule = module {
    single<ToggleUseCase> {
        ToggleUseCase(get())
    }
    // The AppPreferences lookup sits inside the lambda, so it runs each time the lambda is invoked
    // rather than when this single is created.
    single<BooleanPreferences> { BooleanPreferences { get<AppPreferences>().observePermissionConfirmed() } }
    single<DataUseCase> { DataUseCase(get()) }
}

val viewModelModule = module {
    viewModel<MainViewModel> { MainViewModel() }
    // View models declared with an AppEventHandler parameter must be requested with that handler
    // supplied; StateViewModel also resolves one further dependency from the graph.
    viewModel<HomeViewModel> { (event: AppEventHandler) -> HomeViewModel(event) }
    viewModel<StartAdViewModel> { StartAdViewModel() }
    viewModel<BannerViewModel> { BannerViewModel() }
    viewModel<IntroViewModel> { (event: AppEventHandler) -> IntroViewModel(event) }
    viewModel<StateViewModel> {
            (event: AppEventHandler) -> StateViewModel(event, get())
    }
    viewModel<AppEventViewModel> { (event: AppEventHandler) -> AppEventViewModel(event) }
    viewModel<WebViewModel> { (event: AppEventHandler) -> WebViewModel(event) }
}
