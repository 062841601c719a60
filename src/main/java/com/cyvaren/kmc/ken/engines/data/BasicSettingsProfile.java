/*
 * The settings ImageProcessor applies to an image: cropping, rotation, deskew, output bit depth
 * and resolution. An output DPI and an input document long edge of 0 mean "not given".
 */
package com.cyvaren.kmc.ken.engines.data;

public class BasicSettingsProfile {

    public enum CropType {
        /** The whole image is kept. */
        CROP_NONE,
        /** The document is found in the image and cut out. */
        CROP_AUTO,
        /** The cropping tetragon is cut out. */
        CROP_TETRAGON
    }

    public enum RotateType {
        ROTATE_NONE,
        ROTATE_90,
        ROTATE_180,
        ROTATE_270
    }

    public enum OutputBitDepth {
        COLOR,
        GRAYSCALE,
        BITONAL
    }

    private CropType cropType = CropType.CROP_NONE;
    private BoundingTetragon croppingTetragon;
    private RotateType rotateType = RotateType.ROTATE_NONE;
    private boolean doDeskew;
    private OutputBitDepth outputBitDepth = OutputBitDepth.COLOR;
    private int outputDPI;
    private double inputDocLongEdge;

    public BasicSettingsProfile() {
    }

    public CropType getCropType() {
        return cropType;
    }

    public void setCropType(CropType cropType) {
        this.cropType = cropType;
    }

    public BoundingTetragon getCroppingTetragon() {
        return croppingTetragon;
    }

    public void setCroppingTetragon(BoundingTetragon croppingTetragon) {
        this.croppingTetragon = croppingTetragon;
    }

    public RotateType getRotateType() {
        return rotateType;
    }

    public void setRotateType(RotateType rotateType) {
        this.rotateType = rotateType;
    }

    public boolean getDoDeskew() {
        return doDeskew;
    }

    public void setDoDeskew(boolean doDeskew) {
        this.doDeskew = doDeskew;
    }

    public OutputBitDepth getOutputBitDepth() {
        return outputBitDepth;
    }

    public void setOutputBitDepth(OutputBitDepth outputBitDepth) {
        this.outputBitDepth = outputBitDepth;
    }

    /** Output resolution in dots per inch; 0 keeps the input's. */
    public int getOutputDPI() {
        return outputDPI;
    }

    public void setOutputDPI(int outputDPI) {
        this.outputDPI = outputDPI;
    }

    /** Length of the document's long edge in inches; 0 when unknown. */
    public double getInputDocLongEdge() {
        return inputDocLongEdge;
    }

    public void setInputDocLongEdge(double inputDocLongEdge) {
        this.inputDocLongEdge = inputDocLongEdge;
    }
}
