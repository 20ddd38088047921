package pl.norririo.galmelia.tripsCommon

import android.widget.ImageView
import coil.decode.SvgDecoder
import coil.load

/** Loads the SVG drawing at [url] (the route planner's route drawings) into this image. */
fun ImageView.loadSvg(url: String) {
    load(url) { decoderFactory(SvgDecoder.Factory()) }
}
