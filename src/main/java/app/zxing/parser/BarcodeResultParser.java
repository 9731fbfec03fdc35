/*
 * Abstract base that adds nothing to ZXing's ResultParser, so subclasses still implement parse.
 */
package app.zxing.parser;

import com.google.zxing.client.result.ResultParser;

public abstract class BarcodeResultParser extends ResultParser {
}
