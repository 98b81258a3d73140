package es.bravofen.report.manager.model;

/**
 * Position and size, in PDF points from the lower-left corner, of the white rectangle that frames
 * one breakdown page. Values start at 0 until the setters run.
 */
public class PdfBreakdownPage {

    private int rectangleXPosition;
    private int rectangleYPosition;
    private int rectangleWidth;
    private int rectangleHeight;

    public int getRectangleXPosition() {
        return rectangleXPosition;
    }

    public void setRectangleXPosition(int rectangleXPosition) {
        this.rectangleXPosition = rectangleXPosition;
    }

    public int getRectangleYPosition() {
        return rectangleYPosition;
    }

    public void setRectangleYPosition(int rectangleYPosition) {
        this.rectangleYPosition = rectangleYPosition;
    }

    public int getRectangleWidth() {
        return rectangleWidth;
    }

    public void setRectangleWidth(int rectangleWidth) {
        this.rectangleWidth = rectangleWidth;
    }

    public int getRectangleHeight() {
        return rectangleHeight;
    }

    public void setRectangleHeight(int rectangleHeight) {
        this.rectangleHeight = rectangleHeight;
    }
}
