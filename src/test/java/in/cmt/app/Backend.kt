package `in`.cmt.app

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import com.google.firebase.FirebaseApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.network.getRestApis
import kotlinx.coroutines.runBlocking

/**
 * Starts stubs/backend once per test run on a free port and points the app's settings at it
 * (unless app.api.url is already set, as the start script does).
 */
object Backend {
    val log = File(System.getProperty("app.backend.log", "target/backend.log"))
    private var server: Process? = null

    fun start() {
        installProviders()
        if (System.getProperty("app.api.url") != null) return
        val process = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "0")
            .redirectError(ProcessBuilder.Redirect.appendTo(log)).start()
        val base = process.inputStream.bufferedReader().readLine().substringAfter(" on ").trim()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        server = process
        System.setProperty("app.api.url", "$base/api/")
        System.setProperty("app.maps.url", "$base/maps/api/")
    }

    /**
     * Starts the manifest's content providers (Firebase's init, Picasso's context), as the system
     * does when the app's process starts; Robolectric leaves them to the host.
     */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        if (FirebaseApp.getApps(app).isNotEmpty()) FirebaseApp.getInstance().delete()
        info.providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    /** The app token, as SplashActivity.fetchJwtToken asks for it; later calls send it. */
    fun appToken() = runBlocking {
        IConstants.JwtKeys.token_key = getRestApis().generateToken(hashMapOf("type" to IConstants.JwtKeys.type,
            "apikey" to IConstants.JwtKeys.apikey, "pwd" to IConstants.JwtKeys.pwd)).body()!!.data
    }

    /** The last code the stand-in printed for this number. */
    fun otp(mobile: String): String =
        log.readLines().last { it.startsWith("OTP for $mobile:") }.substringAfter(": ").trim()

    /** A test-only call of the stand-in, e.g. post("test/set", """{"maintenance": 1}"""). */
    fun post(path: String, json: String): String {
        val base = System.getProperty("app.api.url")!!.removeSuffix("api/")
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /** Runs block with the stand-in stopped: a slow network, whose answers come only after block. */
    fun stalled(block: () -> Unit) {
        val signal = { name: String -> ProcessBuilder("sh", "-c", "kill -$name ${server!!.pid()}").start().waitFor() }
        signal("STOP")
        try { block() } finally { signal("CONT") }
    }

    /** What any thread left uncaught (a crash on a device) while block ran and the looper then ran for 3 s. */
    fun uncaught(block: () -> Unit): List<Throwable> {
        val crashes = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try { block(); idleUntil(3) { false } } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
        return crashes
    }

    /**
     * Runs the main looper (and its clock, so delayed posts come due) until done() holds or the
     * seconds pass in real time; returns done().
     */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
