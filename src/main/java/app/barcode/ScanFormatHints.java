/*
 * Builds ready-made ZXing decode-hint maps. Each map names the barcode formats a reader should
 * look for, and each also sets TRY_HARDER and UTF-8 text decoding. Every map is created and filled
 * in its own static block when the class loads, and no map depends on another. allFormatHints
 * covers seventeen formats, linearHints thirteen, and matrixHints four; the remaining maps narrow
 * the search to one format or to a small mixed set. A shorter format list lets the reader skip the
 * decoders for formats that are not listed.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 二维码和条形码的类型组
 * **/

public class ScanFormatHints {

    /**
     * EnumMap keeps keys in DecodeHintType order. This map and the others are public and mutable,
     * so a put by any caller changes the hints for every other user.
     */
    public static final Map<DecodeHintType,Object> allFormatHints=new EnumMap<>(DecodeHintType.class);

    static {
        List<BarcodeFormat> allFormats= new ArrayList<>();

        allFormats.add(BarcodeFormat.AZTEC);
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.MAXICODE);
        allFormats.add(BarcodeFormat.PDF_417);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);

        // POSSIBLE_FORMATS takes a collection of BarcodeFormat; this list is the only place the
        // allowed formats for this map are set.
        allFormatHints.put(DecodeHintType.POSSIBLE_FORMATS,allFormats);
        // TRY_HARDER makes ZXing spend more time searching an image, giving up speed for a better
        // chance of finding a code.
        allFormatHints.put(DecodeHintType.TRY_HARDER,Boolean.TRUE);
        // The character set is used when decoded bytes are turned into the result text.
        allFormatHints.put(DecodeHintType.CHARACTER_SET,"utf-8");
    }

    /**
     * Thirteen formats: the full list without AZTEC, DATA_MATRIX, MAXICODE and QR_CODE.
     */
    public static final Map<DecodeHintType, Object> linearHints;

    static {
        linearHints=new EnumMap<DecodeHintType,Object>(DecodeHintType.class);
        List<BarcodeFormat> linearFormats=new ArrayList<>();
        linearFormats.add(BarcodeFormat.CODABAR);
        linearFormats.add(BarcodeFormat.CODE_39);
        linearFormats.add(BarcodeFormat.CODE_93);
        linearFormats.add(BarcodeFormat.CODE_128);
        linearFormats.add(BarcodeFormat.EAN_8);
        linearFormats.add(BarcodeFormat.EAN_13);
        linearFormats.add(BarcodeFormat.ITF);
        // Besides the one-dimensional formats, this list also takes PDF_417.
        linearFormats.add(BarcodeFormat.PDF_417);
        linearFormats.add(BarcodeFormat.RSS_14);
        linearFormats.add(BarcodeFormat.RSS_EXPANDED);
        linearFormats.add(BarcodeFormat.UPC_A);
        linearFormats.add(BarcodeFormat.UPC_E);
        linearFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        linearHints.put(DecodeHintType.POSSIBLE_FORMATS,linearFormats);
        linearHints.put(DecodeHintType.TRY_HARDER,Boolean.TRUE);
        linearHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * The four two-dimensional formats, exactly those that linearHints leaves out.
     */
    public static final Map<DecodeHintType,Object> matrixHints;

    static {
        matrixHints=new EnumMap<DecodeHintType,Object>(DecodeHintType.class);
        List<BarcodeFormat> matrixFormats=new ArrayList<>();
        matrixFormats.add(BarcodeFormat.AZTEC);
        matrixFormats.add(BarcodeFormat.DATA_MATRIX);
        matrixFormats.add(BarcodeFormat.MAXICODE);
        matrixFormats.add(BarcodeFormat.QR_CODE);
        matrixHints.put(DecodeHintType.POSSIBLE_FORMATS,matrixFormats);
        matrixHints.put(DecodeHintType.TRY_HARDER,Boolean.TRUE);
        matrixHints.put(DecodeHintType.CHARACTER_SET,"utf-8");
    }

    /**
     * QR_CODE only; singletonList is immutable, so this format list cannot be changed at run time.
     */
    public static final Map<DecodeHintType,Object> qrHints;

    static {
        qrHints=new EnumMap<DecodeHintType,Object>(DecodeHintType.class);
        qrHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        qrHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * CODE_128 only, held in an immutable single-item list.
     */
    public static final Map<DecodeHintType,Object> code128Hints;

    static {
        code128Hints=new EnumMap<DecodeHintType,Object>(DecodeHintType.class);
        code128Hints.put(DecodeHintType.POSSIBLE_FORMATS,Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER,Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET,"utf-8");
    }

    /**
     * EAN_13 only, held in an immutable single-item list.
     */
    public static final Map<DecodeHintType,Object> ean13Hints;

    static {
        ean13Hints=new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        ean13Hints.put(DecodeHintType.POSSIBLE_FORMATS,Collections.singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER,Boolean.TRUE);
        ean13Hints.put(DecodeHintType.CHARACTER_SET,"utf-8");
    }

    /**
     * QR codes together with three retail and linear formats, for screens that expect either kind.
     */
    public static final Map<DecodeHintType,Object> mixedHints;

    static {
        mixedHints=new EnumMap<DecodeHintType,Object>(DecodeHintType.class);
        List<BarcodeFormat> mixedFormats=new ArrayList<>();
        mixedFormats.add(BarcodeFormat.QR_CODE);
        mixedFormats.add(BarcodeFormat.UPC_A);
        mixedFormats.add(BarcodeFormat.EAN_13);
        mixedFormats.add(BarcodeFormat.CODE_128);
        mixedHints.put(DecodeHintType.POSSIBLE_FORMATS,mixedFormats);
        mixedHints.put(DecodeHintType.TRY_HARDER,Boolean.TRUE);
        mixedHints.put(DecodeHintType.CHARACTER_SET,"utf-8");
    }
}
