// Stand-in for Coil's animated-image decoders (coil.decode): named choices, nothing is decoded here.
package coil.decode

interface Decoder {
    /**
     * This factory declares no create method, unlike Coil's Decoder.Factory.
     */
    interface Factory
}

class GifDecoder {
    class Factory : Decoder.Factory
}

class ImageDecoderDecoder {
    class Factory : Decoder.Factory
}
