/*
 * Exposes the module's font resources as lazily built properties of one shared object; each init_
 * function runs on first read and its result is reused afterwards.
 */
package syvetec.corecompose.generated.resources

import org.jetbrains.compose.resources.FontResource

internal object CommonMainFont0 {

    val asap_bold_700: FontResource by lazy { init_asap_bold_700() }

    val asap_medium_500: FontResource by lazy { init_asap_medium_500() }

    val asap_regular_400: FontResource by lazy { init_asap_regular_400() }

    val asap_semi_bold_600: FontResource by lazy { init_asap_semi_bold_600() }

    val caveat: FontResource by lazy { init_caveat() }

    val meow_script_regular: FontResource by lazy { init_meow_script_regular() }
}
