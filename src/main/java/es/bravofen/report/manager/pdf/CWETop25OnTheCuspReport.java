/*
 * Draws a two-page vertical PDF for the CWE entries ranked just below the Top 25, using the report
 * data, configuration, images, icons, fonts and message bundle that the inherited fields supply.
 * generate checks the data type and layout, then generateCWETop25VerticalReport reads every value
 * it needs from CWETop25ReportData. It loads the three fonts into fields and calls the writer
 * methods in a fixed order on one content stream per page. The first page holds header measures
 * and the per-CWE table, and the second holds the vulnerability and hotspot lists. The helpers
 * read the font fields, so they work only after those fonts are loaded, and the fill colour is
 * stream state that each caller sets before drawing.
 */
package es.bravofen.report.manager.pdf;

import es.bravofen.report.manager.configuration.ReportImage;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.CWETop25ReportData;
import es.bravofen.report.manager.utils.ArtworkTool;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.lornelio.api.SonarQubeProject;
import es.lornelio.model.SonarQubeQualifier;
import es.lornelio.security.model.SecurityIssue;
import es.lornelio.security.model.cwe.CweReport;
import es.lornelio.utils.FormatUtils;

import java.awt.Color;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang3.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sonar.api.SonarEdition;

/**
 * PDF creator of a Sonarqube CWE Top 25 on the cusp report
 */
public class CWETop25OnTheCuspReport extends Report {

	private static final Logger LOGGER = LoggerFactory.getLogger(CWETop25OnTheCuspReport.class);

	/**
	 * Null until generateCWETop25VerticalReport loads it into the target document, so no drawing
	 * helper may run before that point.
	 */
	private PDType0Font regularFont;
	private PDType0Font boldFont;
	private PDType0Font lightFont;
	/**
	 * Starts as an empty instance and is replaced by the cast data in generate, before any page is
	 * drawn.
	 */
	private CWETop25ReportData cweTop25ReportData = new CWETop25ReportData();


	/**
	 * Only the vertical layout produces pages; any other layout, including a null one, throws
	 * InvalidObjectException before anything is added to the document.
	 */
	@Override
	protected void generate(PDDocument document) throws IOException {
		// instanceof is false for null, so missing data reaches the same exception as data of
		// another report type.
		if (this.data instanceof CWETop25ReportData) {
			this.cweTop25ReportData = (CWETop25ReportData) this.data;
			// Calling equals on the constant means a null layout takes the else branch instead of
			// dereferencing null.
			if (ReportLayout.VERTICAL.equals(this.configuration.getLayout())) {
				generateCWETop25VerticalReport(document);

			} else {
				throw new InvalidObjectException("Horizontal layout not implement yet in CWE Top 25 on the cusp report!");
			}
		}else{
			throw new InvalidObjectException("Data provided does not match this report type or is empty!");
		}
		
	}

	
	/**
	 * This builds two A4 pages: a summary with the CWE table, then the vulnerability and hotspot
	 * lists. An IOException while drawing is logged and rethrown, so the caller does not save a
	 * half-drawn report.
	 */
	public void generateCWETop25VerticalReport(PDDocument document) throws IOException {

		// Getting params...
		String pullRequest = this.cweTop25ReportData.getPullRequest();
		// Passed into the header title of both pages through String.format.
		String cweYear = this.cweTop25ReportData.getCweYear();
		String version = this.cweTop25ReportData.getSonarQubeVersion();
		Locale locale = this.configuration.getUserLocale();
		SonarQubeProject sonarQubeProject = this.cweTop25ReportData.getSonarQubeProject();
		String lastAnalysis = sonarQubeProject.getLastAnalysis();
		CweReport cweReport = this.cweTop25ReportData.getCweReport();
		// Its size sets the number of table rows, and each row index also reads cweCategoryRatings
		// and issuesPerCweCategory, so those three collections must line up entry by entry.
		List<String> cweTop25List = cweReport.getCweTop25List();
		// Keyed by measure names such as cwefactorrisk and ncloc; writeCWEHeaderDetails prints "0"
		// for any key that is absent.
		Map<String, String> securityMeasures = this.cweTop25ReportData.getSecurityMeasures();

		SonarEdition edition = this.cweTop25ReportData.getSonarEdition();

		// Images...
		PDImageXObject footerImage = this.images.getFooterImage(this.configuration.getFooterImage());
		// The logo is picked from the SonarCloud and commercial-edition flags and reused on both
		// pages.
		PDImageXObject headerImage = this.images.getHeaderLogoImage(this.cweTop25ReportData.isSonarCloud(),
				this.cweTop25ReportData.isCommercialEdition());

		// Issues details...
		boolean isPortfolio = SonarQubeQualifier.PORTFOLIO.equals(sonarQubeProject.getSonarQubeQualifier());
		// Each SecurityIssue supplies a severity, rule name, category list and count for one row
		// of the second page.
		List<SecurityIssue> top25CweIssuesList = cweReport.getCweTop25IssueList();
		List<SecurityIssue> top25CweHotspotsList = cweReport.getTop25CweHotspotsList();
		// The total is formatted with the user locale's number format, unlike the raw measure
		// strings taken from securityMeasures.
		String cweViolations = FormatUtils
				.getNumber(locale) 
				.format(cweReport.getCweTop25Total());
		
		// CWE report details...
		String[] cweCategoryRatings = cweReport.getCweCategoryRatings();
		// One map per table row, keyed by BLOCKER, CRITICAL, MAJOR, MINOR, INFO and HOTSPOTS, as
		// read by writeCweBySeverity.
		List<Map<String, Long>> issuesPerCweCategory = cweReport.getIssuesPerCweCategory();
		

		LOGGER.debug("CWE Top 25 pdf on the cusp params obtained OK.");

		// CWE report pages...
		try {
			LOGGER.debug("Generating CWE Top 25 on the cusp pdf initial page...");
			// Fonts are loaded into this document, so they are fetched again for each generated
			// report and stored before any helper reads them.
			this.lightFont = ArtworkTool.getLightFont(document);
			this.boldFont = ArtworkTool.getBoldFont(document);
			this.regularFont = ArtworkTool.getRegularFont(document);
			// PDFBox A4 is about 595 by 842 points with the origin at the bottom left, so larger y
			// values sit higher on the page.
			PDPage page = new PDPage(PDRectangle.A4);
			document.addPage(page);
			// try-with-resources closes the first page's stream before the second page opens its
			// own; a content stream must be closed before the document is saved.
			try (PDPageContentStream pageContentStream = new PDPageContentStream(document, page)) {
				ArtworkTool.setPageBackground(page, pageContentStream);
				pageContentStream.setFont(this.regularFont, 10);
				
				// Header area...
				ArtworkTool.drawRectangle(pageContentStream, 20, 640, 555, 190, Color.WHITE);
				
				// Header logo...
				ArtworkTool.drawHeaderLogo(pageContentStream, headerImage);
				
				// CWE header ...
				writeCWEHeader(pageContentStream, cweYear);
				
				// Project info labels
				PDImageXObject branchIcon = this.icons.getBranchIcon();
				LOGGER.debug("Getting project Info labels...");
				PDImageXObject pullRequestIcon = this.icons.getPullRequestIcon();
				ArtworkTool.writeProjectInfoLabels(document, pageContentStream, sonarQubeProject,
						this.messages, ParamsUtils.hasValue(pullRequest), branchIcon, pullRequestIcon);
				LOGGER.debug("Sonarqube project Info labels OK.");

				// Project info values
				LOGGER.debug("Getting Sonarqube project Info values...");
				ArtworkTool.writeProjectInfoValues(document, pageContentStream, this.cweTop25ReportData, isPortfolio,
						lastAnalysis, this.messages);
				LOGGER.debug("Getting project Info OK.");
				
				// CWE details labels, values and rating...
				LOGGER.debug("Getting CWE Top 25 on the cusp header details ...");
				// Draws the labels, the measure values and the large rating circle in the upper
				// white box.
				writeCWEHeaderDetails(pageContentStream, securityMeasures, cweViolations, cweReport.getCweRating());
				LOGGER.debug("Getting header for CWE Top 25 on the Cusp details OK.");

				// Table area...
				ArtworkTool.drawRectangle(pageContentStream, 20, 60, 555, 565, Color.WHITE);
				
				// CWE table header...
				LOGGER.debug("write CWE on the cusp Breakdown Table Header ...");
				// The header's y of 540 matches the base that writeCWEBreakdown subtracts its row
				// offsets from, so the first row lands one step below it.
				writeCWEBreakdownTableHeader(pageContentStream, locale);
				LOGGER.debug("write CWE on the cusp Breakdown Table Header OK.");
				
				// CWE table...
				pageContentStream.setNonStrokingColor(Color.BLACK);
				writeCWEBreakdown(issuesPerCweCategory, cweCategoryRatings, pageContentStream,cweTop25List);
				
				// Draw the footer...
				ArtworkTool.drawRectangle(pageContentStream, 20, 10, 555, 35, Color.WHITE);
				ArtworkTool.drawFooterImage(pageContentStream, footerImage);
				pageContentStream.setNonStrokingColor(Color.BLACK);
				ArtworkTool.drawSonarQubeVersion(pageContentStream, this.fonts.getBoldItalicFont(), version,
						edition.name(), 30, 30);
				// The page number is a fixed literal, which matches this report's fixed two-page
				// layout.
				ArtworkTool.drawText(pageContentStream, this.regularFont, 8, "1", 545, 25);
				ArtworkTool.addReportCreationDateToFooter(pageContentStream, this.messages, this.fonts.getLightItalicFont());
				LOGGER.debug("CWE Top 25 pdf initial page generated OK.");
			}
			
			// Generate CWE breakdown page...
			PDPage secondPage = new PDPage(PDRectangle.A4);
			document.addPage(secondPage);
			try (PDPageContentStream pageContentStream = new PDPageContentStream(document, secondPage)) {
				LOGGER.debug("Generating CWE Top 25 on the cusp pdf breakdown page...");
				ArtworkTool.setPageBackground(secondPage, pageContentStream);

				// Header area...
				ArtworkTool.drawRectangle(pageContentStream, 20, 740, 555, 80, Color.WHITE);
				ArtworkTool.drawHeaderLogo(pageContentStream, headerImage);
				LOGGER.debug("Header logo write OK.");
				writeCWEHeader(pageContentStream, cweYear);
				ArtworkTool.writeProjectInfoLabels(document, pageContentStream, sonarQubeProject, this.messages,
						ParamsUtils.hasValue(pullRequest), this.icons.getBranchIcon(), this.icons.getPullRequestIcon());
				ArtworkTool.writeProjectInfoValues(document, pageContentStream, this.cweTop25ReportData, isPortfolio,
						lastAnalysis, this.messages);

				// Breakdowns...
				ArtworkTool.drawRectangle(pageContentStream, 20, 60, 555, 320, Color.WHITE);
				ArtworkTool.drawRectangle(pageContentStream, 20, 400, 555, 320, Color.WHITE);
				pageContentStream.setNonStrokingColor(Color.BLACK);
				writeCweIssuesBreakdownTitle(pageContentStream, this.boldFont);
				// Subtitle sits ten points below the title that writeCweIssuesBreakdownTitle draws
				// at y 700.
				ArtworkTool.drawText(pageContentStream, this.lightFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.subtitle"), 74, 690);
				pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
				// These column headers at y 655 sit just above the first vulnerability row, which
				// writeVulnerabilitiesBreakdown draws at y 640.
				ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.severity.header"), 58, 655);
				ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.vulnerabilities.header"), 485, 655);
				ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.rule.header"), 107, 655);
				ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.id.header"), 440, 655);
				
				// Vulnerabilities and hotspots breakdowns...
				int listSpace = 14;
				writeVulnerabilitiesBreakdown(pageContentStream, this.messages,top25CweIssuesList, listSpace);
				writeHotspotsBreakdown(pageContentStream, this.messages,top25CweHotspotsList, listSpace);
				
				// Hotspots breakdown...
				pageContentStream.setNonStrokingColor(Color.BLACK);
				writeCweHotspotsBreakdownTitle(pageContentStream, this.boldFont);
				// Subtitle 2 is drawn at y 343, below subtitle 1 at y 350, so it reads as the
				// second line.
				ArtworkTool.drawText(pageContentStream, this.lightFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.subtitle.2"), 74, 343);
				ArtworkTool.drawText(pageContentStream, this.lightFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.subtitle.1"), 74, 350);
				pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
				// Header y 312 sits above the first hotspot row at y 295.
				ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.id.header"), 440, 312);
				ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.hotspots.header"), 495, 312);
				ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.severity.header"), 58, 312);
				ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.rule.header"), 107, 312);
				
				// The footer...
				ArtworkTool.drawRectangle(pageContentStream, 20, 10, 555, 35, Color.WHITE);
				ArtworkTool.drawFooterImage(pageContentStream, footerImage);
				pageContentStream.setNonStrokingColor(Color.BLACK);
				ArtworkTool.drawSonarQubeVersion(pageContentStream, this.fonts.getBoldItalicFont(), version,
						edition.name(), 30, 30);
				// Page number for the second page, placed where page 1 put its number.
				ArtworkTool.drawText(pageContentStream, this.regularFont, 8, "2", 545, 25);
				ArtworkTool.addReportCreationDateToFooter(pageContentStream, this.messages, this.fonts.getLightItalicFont());
				LOGGER.debug("CWE Top 25 on the cusp pdf breakdown page generated OK.");
			}
			LOGGER.debug("CWE Top 25 on the cusp pdf generated OK, saving...");
		} catch (IOException e) {
			LOGGER.error("Unable to generate PDF", e);
			// Rethrown after logging so the caller sees the failure instead of getting a partly
			// drawn document.
			throw e;
		}
	}

	
	/**
	 * Draws one row per CWE id. Row i sits at y = 540 - (i + 1) * 18: the first row at 522, and
	 * the 25th row (i = 24) at 90. Each row shows the bracketed index, the id, the localized name,
	 * a rating circle and six count columns.
	 */
	protected void writeCWEBreakdown(List<Map<String, Long>> issuesPerCweCategory, String[] cweCategoryRating,
			PDPageContentStream pageContentStream, List<String> top25CweList) throws IOException {
		LOGGER.debug("Writing CWE on the cusp breakdown...");

		for (int i = 0; i < top25CweList.size(); i++) {
			// The label is i plus getBreakdownIndexStart(), so with the default of 26 the rows
			// read [26], [27] and so on.
			ArtworkTool.drawText(pageContentStream, this.boldFont, 7, "[" + (i + getBreakdownIndexStart()) + "]", 40,540 - (i + 1) * 18);
			ArtworkTool.drawText(pageContentStream, this.lightFont, 7, "CWE-" + top25CweList.get(i), 60, 540 - (i + 1) * 18);
			
			// Add CWEs names to breakdown...
			ArtworkTool.drawText(pageContentStream, this.lightFont, 7,
					StringUtils.abbreviate(
							this.messages.getString("cwe.top.25.report.title." + top25CweList.get(i)),
							75),
					100, 540 - (i + 1) * 18);

			// Draw the CWE rating circle...
			ArtworkTool.drawRatingCircle(pageContentStream, 370, 542 - (i + 1) * 18, 6, cweCategoryRating[i], this.lightFont);
			
			// Add CWE issues breakdown per severity...
			writeCweBySeverity(issuesPerCweCategory, i, "HOTSPOTS", pageContentStream, 525, 540 - (i + 1) * 18);
			writeCweBySeverity(issuesPerCweCategory, i, "CRITICAL", pageContentStream, 429, 540 - (i + 1) * 18);
			writeCweBySeverity(issuesPerCweCategory, i, "MAJOR", pageContentStream, 452, 540 - (i + 1) * 18);
			writeCweBySeverity(issuesPerCweCategory, i, "BLOCKER", pageContentStream, 406, 540 - (i + 1) * 18);
			writeCweBySeverity(issuesPerCweCategory, i, "MINOR", pageContentStream, 475, 540 - (i + 1) * 18);
			writeCweBySeverity(issuesPerCweCategory, i, "INFO", pageContentStream, 498, 540 - (i + 1) * 18);
			// Sets the fill back to black at the end of each row, so the next row starts from a
			// known colour.
			pageContentStream.setNonStrokingColor(Color.BLACK);
		}
		
		// Draw the CWE on the cusp description...
		ArtworkTool.drawRectangle(pageContentStream, 20, 200, 555, 20, ReportColors.PAGE_BACKGROUND_COLOR);
		pageContentStream.setNonStrokingColor(Color.BLACK);
		ArtworkTool.drawTextBlock(pageContentStream, this.lightFont, 9, this.messages.getString("cwe.on.the.cusp.title.main.desc"), 40, 175, 9, 130);
		LOGGER.debug("CWE Top 25 on the cusp breakdown generated OK.");
	}

	
	/**
	 * Draws the table title, icon and column headers; the column positions here must match the x
	 * values used by writeCWEBreakdown and writeCweBySeverity.
	 */
	private void writeCWEBreakdownTableHeader(PDPageContentStream pageContentStream, Locale locale)
			throws IOException {
		LOGGER.debug("Drawing CWE on the cusp breakdown table header...");
		pageContentStream.setNonStrokingColor(Color.BLACK);
		drawCWEBreakdownTitle(pageContentStream, this.boldFont);
		pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.id.header"), 65, 540);
		ArtworkTool.drawIcon(pageContentStream, this.images.getCweReportImages(ReportImage.CWE_TOP_25), 50, 575, 50, 50);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.name.header"), 100, 540);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.vulnerabilities.header"), 430, 555);
		
		// Non-English rating headers use a different position.
		if (!Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
			ArtworkTool.drawText(pageContentStream, this.boldFont, 6,
					this.messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.1"), 355, 547);
			ArtworkTool.drawText(pageContentStream, this.boldFont, 6,
					this.messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.2"), 355, 540);
		} else {
			ArtworkTool.drawText(pageContentStream, this.boldFont, 6,
					this.messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.1"), 358, 547);
			ArtworkTool.drawText(pageContentStream, this.boldFont, 6,
					this.messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.2"), 361, 540);
		}
		// The severity icons sit about 4 points left of the value columns that writeCweBySeverity
		// fills: 402 above 406, 425 above 429, and so on.
		ArtworkTool.drawIcon(pageContentStream, this.icons.getSeverityIcon("CRITICAL"), 425, 540, 8, 8);
		ArtworkTool.drawIcon(pageContentStream, this.icons.getSeverityIcon("INFO"), 493, 540, 8, 8);
		ArtworkTool.drawIcon(pageContentStream, this.icons.getSeverityIcon("MINOR"), 471, 540, 8, 8);
		ArtworkTool.drawIcon(pageContentStream, this.icons.getSeverityIcon("MAJOR"), 448, 540, 8, 8);
		ArtworkTool.drawIcon(pageContentStream, this.icons.getSeverityIcon("BLOCKER"), 402, 540, 8, 8);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.hotspots.header.1"), 513, 547);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 6, this.messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.hotspots.header.2"), 513, 540);
		pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		LOGGER.debug("CWE on the cusp breakdown table header drawn OK.");
	}

	
	/**
	 * Fills the upper box: labels in LABELS_COLOR, then 18-point black values. A measure missing
	 * from the map prints "0", or "0%" for the percentage fields.
	 */
	private void writeCWEHeaderDetails(PDPageContentStream pageContentStream, 
			Map<String, String> securityMeasures, String cweViolations, String cweRating ) throws IOException {
		LOGGER.debug("Drawing CWE on the cusp breakdown table header details...");
		pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		
		// Labels...
		writeCweVulnerabilitiesLabel(pageContentStream, this.boldFont);
		pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 7, this.messages.getString("cwe.top.25.vertical.report.cwe.factor.risk.label"), 380, 725);
		String lines = this.messages.getString("cwe.top.25.vertical.report.pdf.analyzed.lines");
		ArtworkTool.drawText(pageContentStream, this.boldFont, 8, lines, 380, 685);
		pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 7, this.messages.getString("cwe.top.25.vertical.report.cwe.debt.label"), 250, 725);
		pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		// The rating labels and circle are drawn by a protected method that a subclass can
		// replace.
		drawCweTop25Rating(pageContentStream, this.boldFont, cweRating);
		pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 7, this.messages.getString("cwe.top.25.vertical.report.cwe.violations.density.label"), 250, 685);
		pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 7, this.messages.getString("cwe.top.25.vertical.report.cwe.issues.label"), 50, 685);
		
		// Measures...
		pageContentStream.setNonStrokingColor(Color.BLACK);
		// A percent sign is appended to the factor-risk and density measures only; the other
		// values print as stored.
		ArtworkTool.drawText(pageContentStream, this.boldFont, 18, securityMeasures.getOrDefault("cwefactorrisk", "0") + "%", 380, 705);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 18, securityMeasures.getOrDefault("ncloc", "0"), 380, 665);
		// The locale-formatted CWE total goes beside the issues label, separate from the raw
		// cweviolations measure drawn at y 665.
		ArtworkTool.drawText(pageContentStream, this.boldFont, 18, cweViolations, 50, 705);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 18, securityMeasures.getOrDefault("cwetechnicaldebt", "0"), 250, 705);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 18, securityMeasures.getOrDefault("cweviolations", "0"), 50, 665);
		ArtworkTool.drawText(pageContentStream, this.boldFont, 18, securityMeasures.getOrDefault("cweviolationsdensity", "0") + "%", 250, 665);
		LOGGER.debug("CWE on he cusp breakdown table header details drawn OK.");
	}

	
	/**
	 * A count above zero is drawn in bold and a zero count in light, so non-empty cells stand out.
	 * Appending "" turns the Long into its decimal text.
	 */
	private void writeCweBySeverity( List<Map<String, Long>> issuesPerCweCategory, int i, String severity, PDPageContentStream pageContentStream, int posX,  int posY) throws IOException {
		if (issuesPerCweCategory.get(i).get(severity) > 0 ) {
			ArtworkTool.drawBreakdownValue(pageContentStream, this.boldFont, 7, issuesPerCweCategory.get(i).get(severity) + "", posX, posY);
		}else {
			ArtworkTool.drawBreakdownValue(pageContentStream, this.lightFont, 7, issuesPerCweCategory.get(i).get(severity) + "", posX, posY);
		}
	}


	/**
	 * Row i is drawn at y = 640 - i * sepData. With a spacing of 14, the first row is at 640 and
	 * the sixteenth (i = 15) is at 430.
	 */
	public void writeVulnerabilitiesBreakdown(PDPageContentStream pageContentStream, ResourceBundle messages, List<SecurityIssue> top25CweIssuesList, int sepData) throws IOException {
		LOGGER.debug("Drawing CWE on the cusp vulnerabilities breakdown...");
		pageContentStream.setNonStrokingColor(Color.BLACK);
		
		// Data, maximum records 16...
		for(int i=0; i< top25CweIssuesList.size(); i++ ){
			// On the seventeenth entry the loop draws an ellipsis at y 416 instead of the row and
			// stops. A list of exactly 16 entries shows every row and no marker.
			if (i == 16) {
				ArtworkTool.drawText(pageContentStream, this.regularFont, 8, "... ... ...", 107, 640- i * sepData);
				break;
			}
			SecurityIssue vulnerability = top25CweIssuesList.get(i);
			String severity = vulnerability.getSeverity();
			String name = vulnerability.getRuleName();
			ArtworkTool.drawIcon(pageContentStream, this.icons.getSeverityIcon(severity), 63, 639 - i * sepData, 8, 8);
			// Rule names longer than 80 characters keep their first 80 and gain "...", so a drawn
			// name is at most 83 characters.
			if (name.length()>80) {
				name = name.substring(0, 80) + "...";
			}
			ArtworkTool.drawText(pageContentStream, this.lightFont, 8,name, 107, 640 -i * sepData);
			List<String> categories = vulnerability.getCategories();
			ArtworkTool.drawCenterText(pageContentStream, this.boldFont, 8, String.valueOf(vulnerability.getCount()),510, 640 - i * sepData);
			// The categories column is centred at x 445 under its header at 440, and the count is
			// centred at 510.
			ArtworkTool.drawCenterText(pageContentStream, this.lightFont, 8, ParamsUtils.getCategoriesForBreakdown(categories),445, 640 - i * sepData);
		}
		// Only an empty list shows the green notice, centred at x 297, about the middle of the A4
		// width. The RGB components are fractions from 0 to 1.
		if (top25CweIssuesList.isEmpty()) {
			pageContentStream.setNonStrokingColor(0.2890625F, 0.6484375F, 0.1875F);
			ArtworkTool.drawCenterText(pageContentStream, this.boldFont, 14, messages.getString("cwe.top.25.vertical.report.pdf.vulnerabilities.none"), 297, 561);
		}
		LOGGER.debug("CWE on the cusp vulnerabilities breakdown drawn OK.");
	}

	
	/**
	 * Works like writeVulnerabilitiesBreakdown, with its base y lowered to 295. With a spacing of
	 * 14, the sixteenth row sits at 85 and the overflow marker at 71.
	 */
	public void writeHotspotsBreakdown(PDPageContentStream pageContentStream, ResourceBundle messages,
			List<SecurityIssue> top25CweHotspotsList, int sepData) throws IOException {
		LOGGER.debug("Drawing CWE on the cusp hotspots breakdown...");
		pageContentStream.setNonStrokingColor(Color.BLACK);
		
		// Data, maximum records 16...
		for(int i=0; i< top25CweHotspotsList.size(); i++ ){
			if (i == 16) {
				ArtworkTool.drawText(pageContentStream, this.regularFont, 8, "... ... ...", 107, 295- i * sepData);
				break;
			}
			SecurityIssue hotspot = top25CweHotspotsList.get(i);
			String severity = hotspot.getSeverity();
			String name = hotspot.getRuleName(); 
			if (name.length()>80) {
				name = name.substring(0, 80) + "...";
			}
			ArtworkTool.drawIcon(pageContentStream, this.icons.getSeverityIcon(severity), 63, 294 - i * sepData, 8, 8);
			List<String> categories = hotspot.getCategories();
			ArtworkTool.drawCenterText(pageContentStream, this.lightFont, 8, ParamsUtils.getCategoriesForBreakdown(categories),445, 295- i * sepData);
			ArtworkTool.drawText(pageContentStream,this.lightFont, 8, name, 107, 295 -i * sepData);
			ArtworkTool.drawCenterText(pageContentStream, this.boldFont, 8, String.valueOf(hotspot.getCount()),510, 295 - i * sepData);
		}
		if (top25CweHotspotsList.isEmpty()) {
			pageContentStream.setNonStrokingColor(0.2890625F, 0.6484375F, 0.1875F);
			// The empty-list notice sits at y 214, inside the lower white box drawn on the second
			// page.
			ArtworkTool.drawCenterText(pageContentStream, this.boldFont, 14, messages.getString("cwe.top.25.vertical.report.pdf.hotspots.none"), 297, 214);
		}
		LOGGER.debug("CWE on the cusp hotspots breakdown draw OK.");
	}

	
	/**
	 * Draws the coloured rule line, the small label at the top right and the right-aligned year
	 * title, and is shared by both pages.
	 */
	protected void writeCWEHeader(PDPageContentStream pageContentStream, String year) throws IOException {
		LOGGER.debug("Generating CWE Top 25 on the cusp header ...");
		ArtworkTool.drawRectangle(pageContentStream, 50, 780, 500, 2, ReportColors.HEADER_LINE_COLOR);
		pageContentStream.setNonStrokingColor(Color.BLACK);
		ArtworkTool.drawText(pageContentStream, this.fonts.getRegularFont(), 8, this.messages.getString("cwe.top.25.vertical.report.plugin.name"), 474, 803);
		// The bundle pattern receives the year through String.format, so the pattern decides where
		// the year appears.
		ArtworkTool.drawRightAlignedText(pageContentStream, this.fonts.getBoldFont(), 14,
				String.format(this.messages.getString("cwe.top.25.vertical.report.title.cwe.on.the.cusp.year"), year), 549, 788);
		LOGGER.debug("CWE Top 25 on the cusp header generated OK.");
	}

	
	protected void writeCweHotspotsBreakdownTitle(PDPageContentStream pageContentStream, PDType0Font boldFont) {
		ArtworkTool.drawText(pageContentStream, boldFont, 12, this.messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.title"), 70, 360);
	}

	
	protected void drawCWEBreakdownTitle(PDPageContentStream pageContentStream, PDType0Font boldFont) {
		ArtworkTool.drawText(pageContentStream, boldFont, 14, this.messages.getString("cwe.top.25.vertical.report.cwe.on.the.cusp.breakdown.title"), 120, 585);
	}

	
	protected void writeCweIssuesBreakdownTitle(PDPageContentStream pageContentStream, PDType0Font boldFont) {
		ArtworkTool.drawText(pageContentStream, boldFont, 12, this.messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.title"), 70, 700);
	}

	
	/**
	 * Offset added to each row index in writeCWEBreakdown; a subclass that overrides it renumbers
	 * the rows without other changes.
	 */
	protected int getBreakdownIndexStart() {
		return 26;
	}

	
	protected void writeCweVulnerabilitiesLabel(PDPageContentStream pageContentStream, PDType0Font bold) {
		ArtworkTool.drawText(pageContentStream, bold, 7, this.messages.getString("cwe.top.25.vertical.report.cwe.top25.on.the.cusp.vulnerabilities.label.1"), 50, 735);
		ArtworkTool.drawText(pageContentStream, bold, 7, this.messages.getString("cwe.top.25.vertical.report.cwe.top25.on.the.cusp.vulnerabilities.label.2"), 50, 725);
	}

	 
	/**
	 * Draws two label lines and a 24-radius rating circle at (522, 685) in the right part of the
	 * header box.
	 */
	protected void drawCweTop25Rating(PDPageContentStream pageContentStream, PDType0Font bold, String cweRating ) throws IOException  {
		ArtworkTool.drawCenterText(pageContentStream, bold, 7, this.messages.getString("cwe.on.the.cusp.rating.label.1"), 520, 735);
		ArtworkTool.drawRightAlignedText(pageContentStream, bold, 7, this.messages.getString("cwe.on.the.cusp.rating.label.2"), 550, 725);
		ArtworkTool.drawRatingCircle(pageContentStream, 522, 685, 24, cweRating, this.fonts.getLightFont());
	}

	
	/**
	 * The bundle name is the runtime class's simple name, so a subclass looks up its own bundle
	 * rather than this class's.
	 */
	@Override
	protected String getResourceBundleName() {
		return getClass().getSimpleName();
	}

}
