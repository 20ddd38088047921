package pl.norririo.galmelia.coreAndroid.webView

/** Wraps a description's HTML in a page styled with the given font colour and size. */
class WebViewDecorator {

    private var fontColor = "#000000"
    private var fontSize = "14px"

    fun setFontColor(color: String) = apply { fontColor = color }

    fun setFontSize(size: String) = apply { fontSize = size }

    fun build(html: String): String =
        "<html><head><style>body{color:$fontColor;font-size:$fontSize;margin:0;}</style></head><body>$html</body></html>"
}
