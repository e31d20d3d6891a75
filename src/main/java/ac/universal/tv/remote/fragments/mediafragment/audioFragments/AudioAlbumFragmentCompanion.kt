package ac.universal.tv.remote.fragments.mediafragment.audioFragments

import kotlin.jvm.internal.DefaultConstructorMarker

/** Member-less companion holder of [AudioAlbumFragment]. */
class AudioAlbumFragmentCompanion(marker: DefaultConstructorMarker?)
