/*
 * Converts images from classpath resources or URLs into PNG bytes, and into PDFBox image objects
 * for a given document. URL loading falls back to bundled classpath images: an empty URL yields a
 * default image, while a malformed URL, an IIOException or undecodable content yields an
 * error-placeholder image.
 */
package es.bravofen.report.manager.utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class that provides methods for loading images from various sources.
 */
public class ImageUtils {

	private static final Logger LOGGER = LoggerFactory.getLogger(ImageUtils.class);

	/**
	 * Throwing here blocks instantiation, including through reflection.
	 */
	private ImageUtils() {
		throw new IllegalAccessError("Utility/constants class");
	}

	public static PDImageXObject loadPDImageXObjectFromClasspath(PDDocument pdDocument, String classResourceToLoad, String imageName) throws IOException {
		// A missing resource fails with NullPointerException; the decoded image is re-encoded as
		// PNG before PDFBox builds the object.
		return PDImageXObject.createFromByteArray(pdDocument, loadImageBytesFromBufferedImage(ImageIO.read(Objects.requireNonNull(ImageUtils.class.getResource(classResourceToLoad)))), imageName);
	}

	public static byte[] loadImageBytesFromUrl(String imageUrl) throws IOException {
		return loadImageBytesFromBufferedImage(loadBufferedImageFromUrl(imageUrl));
	}

	public static byte[] loadImageBytesFromBufferedImage(BufferedImage bufferedImage) throws IOException {
		var baos = new ByteArrayOutputStream();
		// Output is always PNG, whatever the source format.
		ImageIO.write(bufferedImage, "PNG", baos);
		baos.flush();
		var imageInByte = baos.toByteArray();
		baos.close();
		return imageInByte;
	}

	public static BufferedImage loadBufferedImageFromUrl(String imageUrl) throws IOException {
		// imageUrl must be non-null; an empty string selects the default image instead of a remote
		// fetch.
		var image = imageUrl.isEmpty() ? loadDefaultImage() : loadRemoteImage(imageUrl);
		// ImageIO.read returns null when no registered reader recognises the data, such as a URL
		// serving HTML.
		if (image == null) {
			LOGGER.error("Error loading custom footer image: {}", imageUrl);
			LOGGER.error("Error: image is null and default image will be used");
			image = ImageIO.read(Objects.requireNonNull(ArtworkTool.class.getResource("/static/images/error-loading-image.png")));
		}
		return image;
	}

	private static BufferedImage loadDefaultImage() throws IOException {
		LOGGER.debug("Loading default image from classpath");
		return ImageIO.read(Objects.requireNonNull(ArtworkTool.class.getResource("/static/images/generated-by-pdf-report-manager.png")));
	}

	private static BufferedImage loadRemoteImage(String imageUrl) throws IOException {
		LOGGER.debug("Loading buffered image from URL: {}", imageUrl);
		try {
			return ImageIO.read(new URL(imageUrl));
		} catch (IIOException | MalformedURLException e) {
			LOGGER.error("Error loading custom image: {}", imageUrl);
			LOGGER.error("Error: {}", e.getMessage());
			return ImageIO.read(Objects.requireNonNull(ArtworkTool.class.getResource("/static/images/error-loading-image.png")));
		}
	}
}
