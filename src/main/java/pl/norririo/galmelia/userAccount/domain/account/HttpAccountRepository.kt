/*
 * Talks to the account and session HTTP endpoints through a Ktor client and turns each response
 * into a sealed result type. getAccountInfo, recoverPassword and reloadUserToken wrap their work
 * in runCatching, so network or parsing exceptions come back as Failure or ServerError values
 * instead of propagating. A device identity (ANDROID_ID plus Build.MODEL) is built once when the
 * repository is constructed and handed to SignInNetworking, which handles sign-out. The companion
 * helpers sort server field-error lists into per-field message lists for the form error types.
 */
package pl.norririo.galmelia.userAccount.domain.account

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.provider.Settings

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.client.statement.bodyAsText

import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.coreAndroid.userAccount.networking.AccountInfo
import pl.norririo.galmelia.coreAndroid.userAccount.networking.AccountInfoResponse
import pl.norririo.galmelia.userAccount.device.Device
import pl.norririo.galmelia.userAccount.domain.network.model.request.RecoverPasswordRequest
import pl.norririo.galmelia.userAccount.domain.network.model.response.ReloadToken
import pl.norririo.galmelia.userAccount.domain.network.model.response.ReloadTokenResponse
import pl.norririo.galmelia.userAccount.domain.network.model.response.fogotPassword.RecoverPasswordErrors
import pl.norririo.galmelia.userAccount.domain.network.model.response.fogotPassword.RecoverPasswordResponse
import pl.norririo.galmelia.userAccount.shared.ResponseFieldError
import pl.norririo.galmelia.userAccount.signIn.networking.SignInNetworking
import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpFormErrors

class HttpAccountRepository(
    private val application: Application,
    private val client: HttpClient
) : AccountRepository {

    private val accountEndPoint = "accounts"
    private val accountFbEndPoint = "accounts/facebook"
    private val accountGoogleEndPoint = "accounts/google"

    private val currentEndPoint = "accounts/current"

    private val passwordRecoveryEndPoint = "accounts/password-recovery"

    private val sessionEndPoint = "sessions"
    private val sessionFacebookEndPoint = "sessions/facebook"
    private val sessionGoogleEndPoint = "sessions/google"

    /**
     * Built during construction, so getDevice reads application.contentResolver at that moment;
     * the application must already be usable when this repository is created.
     */
    val signInNetworking = SignInNetworking(client = client, device = getDevice())

    /**
     * Reads the body before checking the status, so a failed body read also lands in the getOrElse
     * branch. A success body is decoded with kotlinx Serialization.commonJson, and a decode error
     * becomes a Failure carrying that exception.
     */
    override suspend fun getAccountInfo(): AccountInfoResponse = kotlin.runCatching {
        val reloadTokenResponse = client.get {
            url("https://www.app.example/v3/" + currentEndPoint)
            contentType(ContentType.Application.Json)
        }
        val jsonObject = reloadTokenResponse.bodyAsText()
        if (reloadTokenResponse.status.isSuccess()) {
            AccountInfoResponse.Success(
                Serialization.commonJson.decodeFromString(AccountInfo.serializer(), jsonObject)
            )
        } else {
            // The status code and body are dropped here; callers only see a message-less
            // IllegalStateException.
            AccountInfoResponse.Failure(requestFailure = IllegalStateException())
        }
    }.getOrElse { error ->
        AccountInfoResponse.Failure(requestFailure = error)
    }

    override suspend fun signOut(): Boolean = signInNetworking.signOut()

    /**
     * A non-success body is parsed with Moshi's Kotlin reflection adapter as a JSON array of field
     * errors. For example, a 400 with [{"field":"email","message":"x"}] yields
     * Failure(RecoverPasswordErrors(email=["x"])). A body that is not such an array, or that is
     * JSON null (which trips the !!), throws and ends up as ServerError.
     */
    override suspend fun recoverPassword(recoverPasswordRequest: RecoverPasswordRequest?): RecoverPasswordResponse =
        kotlin.runCatching {
            val reloadTokenResponse = client.post {
                url("https://www.app.example/v3/" + passwordRecoveryEndPoint)
                contentType(ContentType.Application.Json)
                setBody(recoverPasswordRequest)
            }
            val jsonObject = reloadTokenResponse.bodyAsText()
            when {
                reloadTokenResponse.status.isSuccess() -> RecoverPasswordResponse.Success
                else -> {
                    // Any non-success response is expected to carry a list of field errors
                    val recoverPasswordFieldErrors = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        .adapter<List<ResponseFieldError>>(
                            Types.newParameterizedType(List::class.java, ResponseFieldError::class.java)
                        )
                        .fromJson(jsonObject)!!
                    RecoverPasswordResponse.Failure(
                        parseRecoverPasswordErrors(recoverPasswordFieldErrors)
                    )
                }
            }
        }.getOrElse { error ->
            RecoverPasswordResponse.ServerError(RequestFailure(error), null)
        }

    /**
     * On a non-success status, the return inside the inline runCatching exits the whole function
     * early without reading the body. Only a successful body is parsed, with a plain Moshi builder
     * that has no Kotlin reflection factory.
     */
    override suspend fun reloadUserToken(device: Device?): ReloadTokenResponse = kotlin.runCatching {
        val reloadTokenResponse = client.put {
            url("https://www.app.example/v3/" + sessionEndPoint)
            contentType(ContentType.Application.Json)
            setBody(device)
        }
        if (!reloadTokenResponse.status.isSuccess()) {
            return ReloadTokenResponse.Failure(
                error = RequestFailure(IllegalStateException()),
                messageRes = null
            )
        }
        val jsonObject = reloadTokenResponse.bodyAsText()
        val reloadToken = Moshi.Builder().build().adapter(ReloadToken::class.java).fromJson(jsonObject)!!
        ReloadTokenResponse.Success(reloadToken)
    }.getOrElse { error ->
        ReloadTokenResponse.Failure(error = RequestFailure(error), messageRes = null)
    }

    private fun getDevice(): Device = Device(
        uuid = getDeviceIdentifier(),
        name = Build.MODEL,
    )

    /**
     * ANDROID_ID is read from secure settings and needs no permission, which is why the
     * HardwareIds lint warning is suppressed here.
     */
    @SuppressLint("HardwareIds")
    private fun getDeviceIdentifier(): String = Settings.Secure.getString(
        application.contentResolver, Settings.Secure.ANDROID_ID
    )

    companion object {
        // Groups messages by field name and keeps their order and any duplicates; fields other
        // than login, email and password are ignored. For example,
        // [(email,"a"),(login,"b"),(email,"c"),(age,"d")] gives login=["b"], password=[] and
        // email=["a","c"]. Empty input yields three empty lists.
        fun parseSignInErrors(fieldErrors: List<ResponseFieldError>): SignUpFormErrors {
            val loginErrors = mutableListOf<String>()
            val passErrors = mutableListOf<String>()
            val emailErrors = mutableListOf<String>()

            fieldErrors.forEach { error ->
                when (error.field) {
                    "login" -> {
                        loginErrors.add(error.message)
                    }
                    "email" -> {
                        emailErrors.add(error.message)
                    }
                    "password" -> {
                        passErrors.add(error.message)
                    }
                }
            }
            return SignUpFormErrors(loginErrors, passErrors, emailErrors)
        }

        // Only entries whose field is "email" are kept, and all other fields are silently dropped.
        // An empty or email-free list yields RecoverPasswordErrors with an empty email list.
        fun parseRecoverPasswordErrors(fieldErrors: List<ResponseFieldError>): RecoverPasswordErrors {
            val mail = mutableListOf<String>()
            fieldErrors.forEach { error ->
                when (error.field) {
                    "email" -> {
                        mail.add(error.message)
                    }
                }
            }
            return RecoverPasswordErrors(email = mail)
        }
    }
}
