/*
 * Maps a compressor type code to a new compressor instance: code 0 gives a JpegCompressor, and any
 * other code throws IllegalArgumentException.
 */
package presenter;

class CompressorFactory {

    static final int JPEG_TYPE = 0;

    static BaseCompressor create(int type){
        BaseCompressor compressor;
        switch (type){
            case JPEG_TYPE:
                compressor = new JpegCompressor();
                break;
            default:
                throw new IllegalArgumentException("No support type");
        }
        return compressor;
    }
}
