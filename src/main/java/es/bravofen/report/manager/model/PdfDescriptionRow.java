package es.bravofen.report.manager.model;

/**
 * One wrapped line of a description, with the position in PDF points where it is drawn.
 */
public class PdfDescriptionRow {

    private int xPosition;
    private int yPosition;
    private String text;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
