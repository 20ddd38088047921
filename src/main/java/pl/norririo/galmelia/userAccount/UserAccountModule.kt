/*
 * Koin definitions for accounts: the session store over the account library, the phone's identity,
 * the sign-in, sign-up and sign-out services, the account repository, and the account and profile
 * view models. A single is shared by every consumer. A factory is built anew on each lookup. A
 * viewModel entry is kept by the view-model store of its screen. Each get() is resolved by type
 * from the Koin graph when its definition is built.
 */
package pl.norririo.galmelia.userAccount

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import pl.norririo.library.userAccountLibrary.UserAccount
import pl.norririo.galmelia.core.account.User
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.account.info.networking.AccountInfoProvider
import pl.norririo.galmelia.userAccount.device.Device
import pl.norririo.galmelia.userAccount.signIn.SignInViewModel
import pl.norririo.galmelia.userAccount.signIn.networking.SignInNetworking
import pl.norririo.galmelia.userAccount.signOut.SignOutService
import pl.norririo.galmelia.userAccount.domain.account.AccountRepository
import pl.norririo.galmelia.userAccount.domain.account.HttpAccountRepository
import pl.norririo.galmelia.userAccount.domain.network.UserAccountRepository
import pl.norririo.galmelia.userAccount.forgotPassword.ForgotPasswordViewModel
import pl.norririo.galmelia.userAccount.signUp.AndroidSignUpTranslations
import pl.norririo.galmelia.userAccount.signUp.SignUpService
import pl.norririo.galmelia.userAccount.signUp.SignUpViewModel
import pl.norririo.galmelia.userAccount.signUp.network.SignUpNetworking
import pl.solletia.introView.signedOut.AppSignOutListener
import kotlinx.coroutines.CoroutineScope
import pl.norririo.galmelia.core.account.ProPreferences
import pl.norririo.galmelia.userAccount.account.viewModel.UserAccountViewModel
import pl.norririo.galmelia.notificationRepository.NotificationRepository
import pl.norririo.galmelia.userAccount.notifications.NotificationDataSource
import pl.norririo.galmelia.userAccount.userProfile.UserProfileViewModel
import pl.norririo.galmelia.userAccount.userProfile.myMapsModel.MyMapsModel
import pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel.PlannedRoutesModel

object UserAccountModule {

    /**
     * Needed because the Device definition reads ANDROID_ID, which lint flags as a hardware
     * identifier.
     */
    @SuppressLint("HardwareIds")
    operator fun invoke() = module {
        // One shared store, so every consumer reads the same session; it wraps the account
        // library's UserAccount of the app's User type.
        single<CurrentUserStorage> { CurrentUserStorage(get<UserAccount<User>>()) }
        // The phone the sessions are opened on.
        single<Device> {
            // ANDROID_ID or the model can come back null; both fall back to an empty string, so
            // Device gets non-null text.
            Device(
                uuid = Settings.Secure.getString(androidApplication().contentResolver, Settings.Secure.ANDROID_ID) ?: "",
                name = Build.MODEL ?: "",
            )
        }
        // Each resolution builds a new networking object, but sign-in and sign-up both get the
        // single Device, so they send the same phone.
        factory<SignInNetworking> { SignInNetworking(client = get(), device = get()) }
        single<SignOutService> { SignOutService(get(), get()) }
        single<SignOutListener> { AppSignOutListener(get<UserAccount<User>>(), get()) }
        single<AccountInfoProvider> { AccountInfoProvider(get()) }
        viewModel<SignInViewModel> { SignInViewModel(get(), get()) }
        factory<SignUpNetworking> { SignUpNetworking(client = get(), device = get()) }
        factory<SignUpService> { SignUpService(get(), get()) }
        factory<SignUpViewModel> { SignUpViewModel(get(), AndroidSignUpTranslations, get()) }
        // One instance answers for three types: a request for AccountRepository or
        // UserAccountRepository gets this same HttpAccountRepository.
        single<HttpAccountRepository> { HttpAccountRepository(androidApplication(), get()) } binds
            arrayOf(AccountRepository::class, UserAccountRepository::class)
        viewModel<ForgotPasswordViewModel> { ForgotPasswordViewModel(get()) }
        single<ProPreferences> { ProPreferences(get()) }
        // A factory, not viewModel: each injection makes a fresh instance, so its owner has to
        // start it and clear it.
        factory<UserAccountViewModel> { UserAccountViewModel(get(), get(), get()) }
        // The my-profile screen: its view model and the widget models that run in its scope.
        viewModel<UserProfileViewModel> {
            val repository = get<NotificationRepository>()
            // The repository is fetched once and captured. The last argument is a lambda that
            // makes a NotificationDataSource for whatever scope the view model passes it, always
            // over that same repository.
            UserProfileViewModel(get(), get(), get(), repository, get(), get()) { scope -> NotificationDataSource(scope, repository) }
        }
        // Parameterised factories: the caller must pass a CoroutineScope, e.g. via
        // parametersOf(scope), which is destructured into the lambda's scope.
        factory<MyMapsModel> { (scope: CoroutineScope) -> MyMapsModel(scope, get(), get(), get(), get()) }
        factory<PlannedRoutesModel> { (scope: CoroutineScope) -> PlannedRoutesModel(scope, get(), get(), get()) }
    }
}
