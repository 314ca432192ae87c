/*
 * Lists the melodies, checks the stored choice and stores a new one when an entry is tapped. A
 * built-in melody is stored as "melodySongId" and previewed at once. A melody for subscribers
 * opens the subscription screen while no purchase is recorded. The custom entry opens a file
 * picker, whose result returns through audioPicker to handlePickedUri. Every path ends in
 * markChosenMelody, which reads the preferences again, so the check mark follows what is stored.
 */
package mivatec.whistlephonefinder.findphonebywhistle.ui

import mivatec.whistlephonefinder.findphonebywhistle.R

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import app.base.BaseActivity
import app.callbacks.CallbackDispatcher
import app.listeners.MelodyCompletionListener
import app.melody.MelodyRepository

import model.Melody
import model.MelodyType

import java.io.FileNotFoundException

class MelodyActivity : BaseActivity() {
    lateinit var melodyList: ListView
    /**
     * Must be registered in onCreate, before the activity starts, as registerForActivityResult
     * requires.
     */
    lateinit var audioPicker: ActivityResultLauncher<Intent>
    /**
     * At most one preview plays; it is released before a new one starts and when the screen
     * closes.
     */
    var previewPlayer: MediaPlayer? = null

    companion object {
        /**
         * Identifies the melody screen.
         */
        const val SCREEN_ID: Int = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_melody)
        // The picked file's Uri comes back to handlePickedUri through the dispatcher, whose
        // callback type is raw.
        @Suppress("UNCHECKED_CAST")
        audioPicker = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackDispatcher(this) as ActivityResultCallback<ActivityResult>
        )
        // The same list backs the adapter and the click handler, so a clicked position indexes the
        // melody shown at that position.
        val melodies = MelodyRepository.getMelodies()
        melodyList = findViewById(R.id.melodyList)
        melodyList.choiceMode = ListView.CHOICE_MODE_SINGLE
        melodyList.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_single_choice,
            melodies.map { if (it.forSubscribers) getString(R.string.melody_for_subscribers, it.name) else it.name }
        )
        markChosenMelody()
        melodyList.setOnItemClickListener { _, _, position, _ -> onMelodyTapped(melodies[position]) }
    }

    /**
     * Checks the stored choice: the custom entry when "isCustomMelody", else "melodySongId".
     */
    fun markChosenMelody() {
        val preferences = getSharedPreferences("WhistlePhoneFinder", MODE_PRIVATE)
        val chosen = if (preferences.getBoolean("isCustomMelody", false)) {
            MelodyRepository.getMelodies().indexOfFirst { it.melodyType == MelodyType.Custom }
        } else {
            // The stored id is used directly as a list position, so melody ids must match their
            // positions; with nothing stored, the first entry is checked.
            preferences.getInt("melodySongId", 0)
        }
        melodyList.setItemChecked(chosen, true)
    }

    fun onMelodyTapped(melody: Melody) {
        // Until a choice is stored, the check mark stays on the stored one.
        markChosenMelody()
        val preferences = getSharedPreferences("WhistlePhoneFinder", MODE_PRIVATE)
        if (melody.melodyType == MelodyType.Custom) {
            audioPicker.launch(
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("audio/mpeg")
            )
            return
        }
        // Melodies for subscribers open the subscription screen while no purchase is recorded.
        if (melody.forSubscribers && !preferences.getBoolean("KEY_IS_PURCHASED", false)) {
            startActivity(Intent(this, SubscriptionActivity::class.java))
            return
        }
        // apply updates the in-memory preferences at once, so the markChosenMelody call right
        // after already sees the new id.
        preferences.edit()
            .putInt("melodySongId", melody.id)
            .putBoolean("isCustomMelody", false)
            .apply()
        markChosenMelody()
        // Releasing the old preview first keeps two melodies from playing together.
        stopPreview()
        // create returns null when the resource can't be played; then previewPlayer stays null and
        // nothing plays.
        previewPlayer = MediaPlayer.create(this, melody.resId)?.apply {
            setOnCompletionListener(MelodyCompletionListener.instance)
            start()
        }
    }

    /**
     * Keeps read access to the picked file and stores it as the melody. Throws
     * FileNotFoundException when the file can't be read, SecurityException when its access
     * can't be kept; then nothing is stored.
     */
    @Throws(FileNotFoundException::class)
    fun handlePickedUri(uri: Uri) {
        (contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).close()
        // Persisted read permission lets the stored Uri be opened again after the app restarts. It
        // is taken only after the stream probe above has succeeded.
        contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        getSharedPreferences("WhistlePhoneFinder", MODE_PRIVATE).edit()
            .putString("MelodyPath", uri.toString())
            .putBoolean("isCustomMelody", true)
            .apply()
        markChosenMelody()
    }

    fun stopPreview() {
        // Setting null after release makes a second call do nothing.
        previewPlayer?.release()
        previewPlayer = null
    }

    override fun onDestroy() {
        // Frees the preview player so it does not keep playing after the screen is gone.
        stopPreview()
        super.onDestroy()
    }
}
