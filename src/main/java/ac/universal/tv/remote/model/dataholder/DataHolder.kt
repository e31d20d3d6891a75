package ac.universal.tv.remote.model.dataholder

import ac.universal.tv.remote.model.AudioModel
import ac.universal.tv.remote.model.Media

object DataHolder {
    // Setters copy into the existing lists instead of replacing them
    var data: ArrayList<Media> = arrayListOf()
        set(datalist) {
            val items = ArrayList(datalist) // Copy first, datalist may be this same list
            clearData() // Clear existing data
            field.addAll(items) // Add new data
        }
    var audioList: ArrayList<AudioModel> = arrayListOf()
        set(aList) {
            field.clear() // Clear existing audioList
            field.addAll(aList) // Add new audioList
        }

    // Function to clear the media data
    fun clearData() {
        data.clear()
    }
}
