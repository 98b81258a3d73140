package es.bravofen.report.manager.model;

/**
 * Data shared by every laid-out section row of a breakdown page: its text position in PDF points,
 * its rating letter (A to E) and the height of the rectangle the section fills. The rating is null
 * and the numbers are 0 until the setters run.
 */
public class PdfBreakdownSectionCommon {

    private int xPosition;
    private int yPosition;
    private String rating;
    private int rectangleHeight;

    public int getXPosition() {
        return xPosition;
    }

    public void setXPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    public int getYPosition() {
        return yPosition;
    }

    public void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getRectangleHeight() {
        return rectangleHeight;
    }

    public void setRectangleHeight(int rectangleHeight) {
        this.rectangleHeight = rectangleHeight;
    }
}
