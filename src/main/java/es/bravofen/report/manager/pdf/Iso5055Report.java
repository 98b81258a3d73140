/*
 * Builds a multi-page landscape PDF with PDFBox that reports one project's ISO 5055 results.
 * generate checks the report data and draws a summary page made of boxes, a distribution table, a
 * title and a rating. It then calls drawISO5055DetailPage once per section and feeds the returned
 * page number into the next call, so the footer pager keeps counting. Each detail page repeats the
 * shared header and fills a CWE table with up to 25 rows, taking the section's failed CWEs first
 * and then its passed ones. The iso5055ReportData field is set by generate and read by the drawing
 * methods, so those methods expect generate to have run first.
 */
package es.bravofen.report.manager.pdf;

import es.bravofen.report.manager.configuration.ReportImage;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.Iso5055ReportData;
import es.bravofen.report.manager.model.ISO5055SectionType;
import es.bravofen.report.manager.utils.ArtworkTool;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.bravofen.report.manager.utils.UnitUtils;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.security.model.iso.ISO5055Breakdown;
import es.lornelio.security.model.iso.ISO5055Issue;
import es.lornelio.security.model.iso.ISO5055Report;

import java.awt.Color;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PDF Report about the status of ISO5055 for a single sonar-qube project.
 */

public class Iso5055Report extends SingleProjectReport {

	/**
	 * Row capacity of one breakdown table page. It sets the page count (a ceiling of CWEs divided
	 * by 25) and the size of the slice taken for each page. getTotalIssuesFailed also subtracts it
	 * once per page.
	 */
	public static final int MAX_ROWS_PER_ISO5055_ISSUES_DETAILS_PAGE = 25;
	/**
	 * Minimum page count for the SECURITY section. More pages are added only when its CWEs exceed
	 * 2 × 25 = 50 rows.
	 */
	public static final int ISO_5055_SECURITY_SECTION_TOTAL_PAGES = 2;
	/**
	 * Minimum page count for every section other than SECURITY.
	 */
	public static final int ISO_5055_SECTION_TOTAL_PAGE = 1;
	private static final Logger LOGGER = LoggerFactory.getLogger(Iso5055Report.class);
	/**
	 * Starts as an empty data object and is replaced in generate by the cast report data.
	 * drawSummarySectionData and the page headers read it, so they rely on generate having set it.
	 */
	private Iso5055ReportData iso5055ReportData = new Iso5055ReportData();

	@Override
	public void generate(PDDocument document) throws IOException {

		// The footer image is resolved once here for the summary page. Each detail page fetches it
		// again when it draws its own footer.
		PDImageXObject footerImage = this.images.getFooterImage(this.configuration.getFooterImage());
		PDImageXObject mainLogo = this.images.getIso5055ReportImages(ReportImage.ISO5055);

		PDImageXObject backGroundImage = this.images.getIso5055ReportImages(ReportImage.ISO5055_BACKGROUND);

		// instanceof is false for null too, so both missing data and data of another report type
		// end here with an InvalidObjectException, before any page is added to the document.
		if (!(this.data instanceof Iso5055ReportData)) {
			throw new InvalidObjectException("Data provided does not match this report type or is empty!");
		}

		// From here on the field holds the checked data that the header and summary drawing read.
		this.iso5055ReportData = (Iso5055ReportData) this.data;

		// Only the horizontal layout is drawn. The swapped page size below and the horizontal
		// footer calls both assume it.
		if (ReportLayout.VERTICAL.equals(this.configuration.getLayout())) {
			throw new UnsupportedOperationException("Vertical layout for Single Project Report is not implemented yet!");
		}

		// Page 1 is the summary page. Each detail page increments this before drawing its own
		// footer.
		int pageNumber = 1; // current page number to display at footer pager

		// Swapping the A4 width and height gives a landscape page of 842 by 595 points. Every
		// hard-coded coordinate in this class assumes that size, for example x up to about 820 and
		// y up to 573.
		PDPage currentPage = new PDPage(
				new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
		document.addPage(currentPage);

		ISO5055Report iso5055Report = this.iso5055ReportData.getIso5055Report();
		SonarQubeProjectSummary sonarQubeProjectSummary = this.iso5055ReportData.getSonarQubeProjectSummary();
		Locale userlocale = this.configuration.getUserLocale();
		// The line count becomes a short text with a unit that follows the user's locale. The
		// lines-of-code box later draws it unchanged.
		String linesOfCode = new UnitUtils(userlocale).numberWithUnit(iso5055Report.getNcloc());
		// The header shows this count. A value of exactly 1 switches the header to the inherited
		// single-project variant.
		int totalProjects = this.iso5055ReportData.getTotalProjects();

		LOGGER.debug("Drawing initial page for ISO5055 project report...");
		// try-with-resources closes the stream, so the summary page's content is finished before
		// the detail pages open streams of their own.
		try (PDPageContentStream contentStream = new PDPageContentStream(document, currentPage)) {
			// Layout must come first: it paints the white background, the boxes and the row
			// stripes that the text drawn next lies on top of.
			generateInitialPageLayout(contentStream, currentPage, backGroundImage);
			generateISO5055ReportHeader(contentStream,
					this.images.getHeaderLogoImage(this.iso5055ReportData.isSonarCloud(),
							this.iso5055ReportData.isCommercialEdition()),
					currentPage, sonarQubeProjectSummary, totalProjects,
					this.iso5055ReportData.getBranch());

			// Fills the boxes and the distribution table that generateInitialPageLayout just drew.
			// The coordinates used in both methods must stay aligned.
			drawSummarySectionData(contentStream, iso5055Report, mainLogo, linesOfCode);
			ArtworkTool.drawHorizontalReportFooterSection(contentStream, pageNumber, footerImage,
					this.configuration.getLayout(), this.commonReportLabels, this.fonts);

			LOGGER.debug("Initial ISO5055 project report page generated OK.");
		}

		// Start Drawing ISO5055 detail pages

		LOGGER.debug("Drawing ISO5055 reliability page...");
		// Each call appends its own pages and returns the last page number it used, which becomes
		// the start for the next section. With one page per section and the two SECURITY pages,
		// the footers read 2, 3, 4-5 and 6.
		pageNumber = this.drawISO5055DetailPage(document, currentPage, sonarQubeProjectSummary, totalProjects, pageNumber,
				iso5055Report, ISO5055SectionType.RELIABILITY);
		LOGGER.debug("ISO5055 issues reliability page generated OK.");

		pageNumber = this.drawISO5055DetailPage(document, currentPage, sonarQubeProjectSummary, totalProjects, pageNumber,
				iso5055Report, ISO5055SectionType.PERFORMANCE);
		LOGGER.debug("ISO5055 issues performance page generated OK.");

		pageNumber = this.drawISO5055DetailPage(document, currentPage, sonarQubeProjectSummary, totalProjects, pageNumber,
				iso5055Report, ISO5055SectionType.SECURITY);
		LOGGER.debug("ISO5055 issues security page generated OK.");

		// No page follows maintainability, so the returned page number is not kept.
		this.drawISO5055DetailPage(document, currentPage, sonarQubeProjectSummary, totalProjects, pageNumber,
				iso5055Report, ISO5055SectionType.MAINTAINABILITY);
		LOGGER.debug("ISO5055 issues maintainability page generated OK.");

	}

	/**
	 * Draws a section page (a section can have one or more pages)
	 * 
	 * @return the last page number used
	 * @throws IOException
	 */

	protected int drawISO5055DetailPage(PDDocument document, PDPage currentPage, SonarQubeProjectSummary sonarQubeProjectSummary,
			int totalProjects, int pageNumber, ISO5055Report iso5055Report, ISO5055SectionType currentSection) throws IOException {

		LOGGER.debug("Drawing ISO5055 breakdown page for section ->{}", currentSection.name());
		Locale userlocale = this.configuration.getUserLocale();

		// SECURITY gets at least 2 pages and every other section at least 1, and each section gets
		// as many pages of 25 rows as its CWEs need. A section with no CWEs still gets its pages,
		// with an empty table.
		int sectionTotalPagesNumber = getTotalPageForISO5055Section(currentSection);

		ISO5055Breakdown iso5055Breakdown = iso5055Report.getIso5055Breakdown();

		LOGGER.debug("Getting al total issues failed and passed");

		// Both helpers return fresh lists. Adding to and removing from fullIssuesList below
		// therefore leaves the breakdown's own CWE lists untouched.
		List<ISO5055Issue> iso5055FailedList = getISO5055IssueFailedList(currentSection, iso5055Breakdown);
		// This count decides which rows get the failed icon. Because failed CWEs are put first,
		// the first totalIssuesFailed entries of the combined list are exactly the failed ones.
		int totalIssuesFailed = iso5055FailedList.size();

		List<ISO5055Issue> iso5055PassedList = getISO5055IssuePassedList(currentSection, iso5055Breakdown);

		// Order matters here: failed entries first, then passed. The row marking in
		// drawBreakdownSection relies on this order.
		List<ISO5055Issue> fullIssuesList = new ArrayList<>();
		fullIssuesList.addAll(iso5055FailedList);
		fullIssuesList.addAll(iso5055PassedList);
		// Ceiling division, (n + 24) / 25. Example: 60 CWEs gives 84 / 25 = 3 pages. For SECURITY
		// with 10 CWEs, max(2, 1) keeps 2 pages.
		sectionTotalPagesNumber = Math.max(sectionTotalPagesNumber,
				(fullIssuesList.size() + MAX_ROWS_PER_ISO5055_ISSUES_DETAILS_PAGE - 1) / MAX_ROWS_PER_ISO5055_ISSUES_DETAILS_PAGE);

		LOGGER.debug("Total issues failed and passed obtained OK.");

		// Each pass adds one landscape page and redraws the full header, the title block and the
		// section counts. It then draws the next slice of up to 25 table rows.
		for (int currentSectionPageNumber = 0; currentSectionPageNumber < sectionTotalPagesNumber; currentSectionPageNumber++) {

			LOGGER.debug("Drawing page for section -> {}", currentSection.name());

			PDPage sectionPage = new PDPage(
					new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
			document.addPage(sectionPage);
			// Incremented before drawing, so the footer of the new page shows that page's own
			// number.
			pageNumber++;

			try (PDPageContentStream contentStream = new PDPageContentStream(document, sectionPage)) {

				generateISO5055ReportHeader(contentStream,
						this.images.getHeaderLogoImage(this.iso5055ReportData.isSonarCloud(),
								this.iso5055ReportData.isCommercialEdition()),
						sectionPage, sonarQubeProjectSummary, totalProjects,
						this.iso5055ReportData.getBranch());

				LOGGER.debug("Drawing section title, rating and description...");

				// section's title
				contentStream.setNonStrokingColor(Color.BLACK);
				// The title is the raw enum name, not a translated message. Its measured width
				// also places the page counter drawn below.
				ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 14, currentSection.name(), 30, 525);

				// description
				String description = this.messages.getString(
						String.format("iso.5055.report.section.description.%s", currentSection.name()));
				contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
				ArtworkTool.drawTextBlock(contentStream, this.fonts.getRegularFont(), 8, description, 30, 508, 3, 180);
				// section page number
				if (sectionTotalPagesNumber > 1) {
					contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
					// PDFBox measures string width in thousandths of the font size, so width /
					// 1000 × 14 is the title's width in points at size 14. Adding 60 places the
					// counter 30 points past the title's end, since the title starts at x = 30.
					// Example: a width of 5000 units gives 70 points, so x = 130.
					ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 14,
							"(" + (currentSectionPageNumber + 1) + "/" + sectionTotalPagesNumber + ")",
							60 + this.fonts.getBoldFont().getStringWidth(currentSection.name()) / 1000 * 14, 525);
				}
				// section rating
				String rating = getSectionRating(currentSection, iso5055Report.getIso5055Breakdown());
				// Both the circle fill and the letter color are looked up by the section's rating
				// string in the shared color maps.
				ArtworkTool.drawCircle(contentStream, 750, 500, 20, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
				contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
				ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 20, rating, 750, 495);

				// cwe resume failed
				ArtworkTool.drawIcon(contentStream, this.icons.getFailedIcon(), 30, 468, 12, 12);
				contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
				ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10,
						this.messages.getString("iso.5055.report.cwe.failed.title"), 50, 468);

				// These totals come from the whole category, not from the page slice. Every page
				// of a multi-page section therefore shows the same counts.
				int totalCweFailed = getSectionCweFailed(currentSection, iso5055Report.getIso5055Breakdown());
				contentStream.setNonStrokingColor(Color.BLACK);
				ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10, String.valueOf(totalCweFailed), 115, 468);

				// cwe resume passed
				int totalCwePassed = getSectionCwePassed(currentSection, iso5055Report.getIso5055Breakdown());
				contentStream.setNonStrokingColor(Color.BLACK);
				// Passed CWEs use the FIXED review-status icon, the same one the table rows use
				// for passed entries.
				ArtworkTool.drawIcon(contentStream, this.icons.getSecurityReviewStatusIcon("FIXED"), 220, 468, 12, 12);
				contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
				ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10,
						this.messages.getString("iso.5055.report.cwe.passed.title"), 240, 468);
				contentStream.setNonStrokingColor(Color.BLACK);
				// For Spanish the passed count is placed at x = 310. Every other language uses
				// 290, 20 points closer to the label that starts at 240.
				if ("es".equals(userlocale.getLanguage())) {
					ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10, String.valueOf(totalCwePassed), 310,
							468);

				} else {
					ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10, String.valueOf(totalCwePassed), 290,
							468);

				}
				LOGGER.debug("Section title, rating and description drawn OK.");

				LOGGER.debug("Drawing breakdown for section -> {}", currentSection.name());
				// subList returns a view of fullIssuesList, so it must be drawn before removeAll
				// changes the list. Using the view after that change would throw
				// ConcurrentModificationException. Once the list is empty, any extra pages from
				// the minimum page count get an empty slice and show only the table header.
				List<ISO5055Issue> nextList = fullIssuesList.subList(0,
						Math.min(MAX_ROWS_PER_ISO5055_ISSUES_DETAILS_PAGE, fullIssuesList.size()));
				drawBreakdownSection(contentStream, currentSection, nextList, totalIssuesFailed);
				// Removes the entries just drawn, so the next page's slice starts at the following
				// CWE.
				fullIssuesList.removeAll(nextList);

				// The row counter in drawBreakdownSection restarts at 1 on every page, so the
				// failed count is reduced by the rows already used. Example: with 30 failed
				// CWEs, page 1 shows 25 failed rows. The count becomes 5, so page 2 marks its
				// first 5 rows failed and the rest passed.
				totalIssuesFailed = getTotalIssuesFailed(totalIssuesFailed);

				// footer pager
				ArtworkTool.drawHorizontalReportFooterSection(contentStream, pageNumber,
						this.images.getFooterImage(this.configuration.getFooterImage()),
						this.configuration.getLayout(), this.commonReportLabels, this.fonts);

				LOGGER.debug("Breakdown detail page for section -> {} drawn OK.", currentSection.name());
			}
		}
		return pageNumber;
	}

	/**
	 * Returns how many failed rows remain after one page of 25. Any count at or below 25,
	 * including exactly 25, gives 0, so the next page marks all of its rows as passed.
	 */
	protected int getTotalIssuesFailed(int totalIssuesFailed) {
		int issuesFailed;
		if (totalIssuesFailed > MAX_ROWS_PER_ISO5055_ISSUES_DETAILS_PAGE) {
			issuesFailed = totalIssuesFailed - MAX_ROWS_PER_ISO5055_ISSUES_DETAILS_PAGE;
		} else {
			issuesFailed = 0;
		}
		return issuesFailed;
	}

	/**
	 * Copies the section's failed CWEs into a new list. A null section throws NullPointerException
	 * at the switch, and any other section type yields an empty list.
	 */
	protected List<ISO5055Issue> getISO5055IssueFailedList(ISO5055SectionType currentSection,
			ISO5055Breakdown iso5055Breakdown) {
		List<ISO5055Issue> iso5055FailedList = new ArrayList<>();
		switch (currentSection) {
		case RELIABILITY:
			iso5055FailedList.addAll(iso5055Breakdown.getReliabilityCategory().getFailedCweList());
			break;
		case PERFORMANCE:
			iso5055FailedList.addAll(iso5055Breakdown.getPerformanceCategory().getFailedCweList());
			break;
		case MAINTAINABILITY:
			iso5055FailedList.addAll(iso5055Breakdown.getMaintainabilityCategory().getFailedCweList());
			break;
		case SECURITY:
			iso5055FailedList.addAll(iso5055Breakdown.getSecurityCategory().getFailedCweList());
			break;
		default:
		}
		return iso5055FailedList;
	}

	/**
	 * Same as getISO5055IssueFailedList, but with the section's passed CWEs.
	 */
	protected List<ISO5055Issue> getISO5055IssuePassedList(ISO5055SectionType currentSection,
			ISO5055Breakdown iso5055Breakdown) {
		List<ISO5055Issue> iso5055PassedList = new ArrayList<>();
		switch (currentSection) {
		case RELIABILITY:
			iso5055PassedList.addAll(iso5055Breakdown.getReliabilityCategory().getPassedCweList());
			break;
		case PERFORMANCE:
			iso5055PassedList.addAll(iso5055Breakdown.getPerformanceCategory().getPassedCweList());
			break;
		case MAINTAINABILITY:
			iso5055PassedList.addAll(iso5055Breakdown.getMaintainabilityCategory().getPassedCweList());
			break;
		case SECURITY:
			iso5055PassedList.addAll(iso5055Breakdown.getSecurityCategory().getPassedCweList());
			break;
		default:
		}
		return iso5055PassedList;
	}

	/**
	 * totalIssuesFailed is the number of failed entries at the head of totalIssuesList. Rows are
	 * counted from 1, so row k is failed while k <= totalIssuesFailed. Example: with 5 failed and
	 * 25 rows, rows 1 to 5 get the failed icon and rows 6 to 25 the passed icon.
	 */
	protected void drawBreakdownSection(PDPageContentStream contentStream, ISO5055SectionType currentSection,
			List<ISO5055Issue> totalIssuesList, int totalIssuesFailed) throws IOException {
		NumberFormat nfUserLocale = NumberFormat.getInstance(this.configuration.getUserLocale());

		// detail breakdown title
		contentStream.setNonStrokingColor(Color.BLACK);
		// The message key is built from the lower-cased enum name. For example, SECURITY reads
		// iso.5055.report.security, followed by the shared breakdown title.
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 12,
				this.messages.getString(String.format("iso.5055.report.%s", currentSection.name().toLowerCase())) + " "
						+ this.messages.getString("iso.5055.report.breakdown.title"),
				30, 448);

		// Table header rows
		LOGGER.debug("Generating breakdown header rows...");
		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		// Header labels sit at y = 433. Their x positions (50, 100, 150, 670, 720, 770) line up
		// with the row cells below, which use 53, 105, 150, 680, 730 and 783.
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.breakdown.id.table.header"), 50, 433);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.breakdown.id.table.status"), 100, 433);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.breakdown.id.table.name"), 150, 433);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.rating"), 670, 433);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.issues"), 720, 433);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.hotspots"), 770, 433);

		// Thin divider at y = 428, just below the header text at 433 and spanning 20 to 820.
		ArtworkTool.drawRectangle(contentStream, 20, 428, 800, 1, CommonReportColors.REPORT_RATING_B_TEXT_COLOR);

		LOGGER.debug("Breakdown header rows drawn OK.");

		// The first row sits 12 points under the divider, and each row moves 15 points down. Row
		// 25 therefore lands at 416 - 24 × 15 = 56.
		int rowY = 416;
		int counter = 1;
		LOGGER.debug("Drawing breakdown  rows...");
		// Table Data Row
		for (ISO5055Issue iso5055Issue : totalIssuesList) {
			contentStream.setNonStrokingColor(Color.black);
			ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 7, "CWE-" + iso5055Issue.getCweCode(), 53,
					rowY);

			contentStream.setNonStrokingColor(Color.black); // status
			if (counter > totalIssuesFailed) {
				ArtworkTool.drawIcon(contentStream, this.icons.getSecurityReviewStatusIcon("FIXED"), 105, rowY, 8, 8); // passed -> FIXED status
			} else {
				ArtworkTool.drawIcon(contentStream, this.icons.getFailedIcon(), 105, rowY, 8, 8); // failed status
			}

			contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
			ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7, iso5055Issue.getCweName(), 150, rowY); // cwe-name

			// rating
			String rating = iso5055Issue.getRating();
			// The circle is centered 3 points above the row baseline and the letter 2 points
			// above, so the small letter sits inside the circle.
			ArtworkTool.drawCircle(contentStream, 680, rowY + 3, 5,
					CommonReportColors.getRatingBackGroundColorsMap().get(rating));
			contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
			ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 5, rating, 680, rowY + 2);

			// issues
			ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7,
					nfUserLocale.format(iso5055Issue.getTotalIssues()), 730, rowY); // total_issues

			// hotspots
			ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7,
					nfUserLocale.format(iso5055Issue.getTotalHotspots()), 783, rowY); // total_hotspots

			rowY = rowY - 15;
			counter = counter + 1;

		}
		LOGGER.debug("Breakdown rows drawn OK.");

		LOGGER.debug("Report ISO5055 section breakdown generated OK.");

	}

	/**
	 * Null and every section except SECURITY get one page. SECURITY gets two.
	 */
	protected int getTotalPageForISO5055Section(ISO5055SectionType currentSection) {
		int result;
		if (currentSection != null && currentSection.equals(ISO5055SectionType.SECURITY)) {
			result = ISO_5055_SECURITY_SECTION_TOTAL_PAGES;
		} else {
			result = ISO_5055_SECTION_TOTAL_PAGE;
		}
		return result;
	}

	/**
	 * Reads the category rating for the section. Any other section type falls back to "A", while a
	 * null section throws at the switch.
	 */
	protected String getSectionRating(ISO5055SectionType currentSection, ISO5055Breakdown iso5055Breakdown) {
		String rating;
		switch (currentSection) {
		case RELIABILITY:
			rating = iso5055Breakdown.getReliabilityCategory().getRating();
			break;
		case PERFORMANCE:
			rating = iso5055Breakdown.getPerformanceCategory().getRating();
			break;
		case MAINTAINABILITY:
			rating = iso5055Breakdown.getMaintainabilityCategory().getRating();
			break;
		case SECURITY:
			rating = iso5055Breakdown.getSecurityCategory().getRating();
			break;
		default:
			rating = "A";
		}
		return rating;
	}

	/**
	 * Counts the section's failed CWEs straight from the breakdown, independent of paging. Any
	 * other section type gives 0.
	 */
	protected int getSectionCweFailed(ISO5055SectionType currentSection, ISO5055Breakdown iso5055Breakdown) {
		int totalCweFailed;
		switch (currentSection) {
		case RELIABILITY:
			totalCweFailed = iso5055Breakdown.getReliabilityCategory().getFailedCweList().size();
			break;
		case PERFORMANCE:
			totalCweFailed = iso5055Breakdown.getPerformanceCategory().getFailedCweList().size();
			break;
		case MAINTAINABILITY:
			totalCweFailed = iso5055Breakdown.getMaintainabilityCategory().getFailedCweList().size();
			break;
		case SECURITY:
			totalCweFailed = iso5055Breakdown.getSecurityCategory().getFailedCweList().size();
			break;
		default:
			totalCweFailed = 0;

		}
		return totalCweFailed;
	}

	/**
	 * Passed-CWE counterpart of getSectionCweFailed, with the same fallback of 0.
	 */
	protected int getSectionCwePassed(ISO5055SectionType currentSection, ISO5055Breakdown iso5055Breakdown) {
		int totalCwePassed;
		switch (currentSection) {
		case RELIABILITY:
			totalCwePassed = iso5055Breakdown.getReliabilityCategory().getPassedCweList().size();
			break;
		case PERFORMANCE:
			totalCwePassed = iso5055Breakdown.getPerformanceCategory().getPassedCweList().size();
			break;
		case MAINTAINABILITY:
			totalCwePassed = iso5055Breakdown.getMaintainabilityCategory().getPassedCweList().size();
			break;
		case SECURITY:
			totalCwePassed = iso5055Breakdown.getSecurityCategory().getPassedCweList().size();
			break;
		default:
			totalCwePassed = 0;

		}
		return totalCwePassed;
	}

	/**
	 * Generates the page header. It draws the main logo, and the section with the
	 * main data from the project.
	 *
	 * @param contentStream
	 *            The content stream where the content will be written into.
	 * @param mainLogo
	 *            The main logo image object that represents the page header.
	 * @param currentPage
	 *            The page where the header will be displayed into.
	 * @param sonarQubeProjectSummary
	 *            The object that contains the project summary info.
	 * @param projects
	 *            The total amount of projects audited.
	 * @param branch
	 *            The current branch where the information is taken from.
	 * @throws IOException
	 */
	public void generateISO5055ReportHeader(PDPageContentStream contentStream, PDImageXObject mainLogo, PDPage currentPage,
			SonarQubeProjectSummary sonarQubeProjectSummary, int projects, String branch)
			throws IOException {

		// Exactly one project uses the inherited header. Any other count, including 0, draws the
		// logo plus the project count and branch instead.
		if (projects == 1){
			generateHeader(contentStream, mainLogo, currentPage, sonarQubeProjectSummary, branch);
		} else {
			LOGGER.debug("Generating header...");
	
			// ---- Header cover logo ----
			ArtworkTool.drawHorizontalHeaderLogo(contentStream, mainLogo);
			// ---- Header first box column ----
			contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
			// Labels go on y = 573 and their values 18 points below, at 555. The branch icon at x
			// = 285 sits just left of the branch label at 300.
			ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10,
					this.commonReportLabels.getCommonLabel("report.branch.label"), 300, 573);
			ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10,
					this.commonReportLabels.getCommonLabel("report.number.of.projects.title"), 150, 573);
	
			ArtworkTool.drawIcon(contentStream, this.icons.getBranchIcon(), 285, 570, 12, 12);
	
			contentStream.setNonStrokingColor(Color.BLACK);
			// The count is centered at x = 195, under the projects label that starts at 150.
			ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 10, String.valueOf(projects), 195, 555);
	
			// The branch text passes through ParamsUtils.getBranchValue before it is drawn.
			ArtworkTool.drawText(contentStream, this.fonts.getRegularFont(), 10, ParamsUtils.getBranchValue(branch), 300, 555);
	
			LOGGER.debug("Header generated OK.");
		}

	}

	/**
	 * Paints the fixed background of the summary page and draws no data. drawSummarySectionData
	 * must follow on the same stream to fill it.
	 */
	protected void generateInitialPageLayout(PDPageContentStream contentStream, PDPage currentPage,
			PDImageXObject backGroundImage) throws IOException {
		LOGGER.debug("Generating ISO5055 report summary layout...");
		int rowY;
		// The white fill comes first, so the image and boxes drawn next stay visible on top of it.
		ArtworkTool.setPageBackgroundColor(contentStream, currentPage, Color.WHITE);

		// Adding Background Image
		ArtworkTool.drawIcon(contentStream, backGroundImage, 100, 250, 600, 300);

		// Adding Rectangles

		// Row 1
		ArtworkTool.drawRectangle(contentStream, 350, 320, 200, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
		// Each box is 200 × 80 with a 3-point border strip along its top edge. For the box at y =
		// 320, the strip runs from 320 + 77 = 397 to 400, the box's top.
		ArtworkTool.drawRectangle(contentStream, 350, 397, 200, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

		ArtworkTool.drawRectangle(contentStream, 575, 320, 200, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
		ArtworkTool.drawRectangle(contentStream, 575, 397, 200, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

		// Row 2
		ArtworkTool.drawRectangle(contentStream, 350, 230, 200, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
		// Box rows start 90 points apart (320, 230, 140), which leaves a 10-point gap between the
		// boxes of a column.
		ArtworkTool.drawRectangle(contentStream, 350, 307, 200, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

		ArtworkTool.drawRectangle(contentStream, 575, 230, 200, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
		ArtworkTool.drawRectangle(contentStream, 575, 307, 200, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

		// Row 3
		ArtworkTool.drawRectangle(contentStream, 350, 140, 200, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
		ArtworkTool.drawRectangle(contentStream, 350, 217, 200, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

		ArtworkTool.drawRectangle(contentStream, 575, 140, 200, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
		ArtworkTool.drawRectangle(contentStream, 575, 217, 200, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

		// Distribution details background

		rowY = 200;
		// Stripes start white and alternate through changeRowColor.
		Color currentRowColor = Color.WHITE;

		// counter runs from 0 to 4, so five 20-point stripes are drawn at y = 200, 180, 160, 140
		// and 120. One lies under the distribution header text at 215, and one under each category
		// row at 190, 170, 150 and 130.
		for (int counter = 0; counter <= 4; counter++) {
			ArtworkTool.drawRectangle(contentStream, 25, rowY, 270, 20, currentRowColor);
			rowY = rowY - 20;
			currentRowColor = ArtworkTool.changeRowColor(currentRowColor);
		}

		LOGGER.debug("Report ISO5055 summary layout generated OK.");
	}

	/**
	 * Fills the boxes laid out by generateInitialPageLayout. Each value is centered at x = 450 or
	 * 675, the middle of the boxes starting at 350 and 575 (for example 350 + 200 / 2). Each shows
	 * a large number with a small label 20 points below it.
	 */
	protected void drawSummarySectionData(PDPageContentStream contentStream, ISO5055Report iso5055Report, PDImageXObject mainLogo, String linesOfCode) throws IOException {

		LOGGER.debug("Generating ISO5055 report summary section data...");

		// Counts use the user's locale for digit grouping, so the same number can print with a
		// comma or a dot between thousands.
		NumberFormat nfUserLocale = NumberFormat.getInstance(this.configuration.getUserLocale());
		drawISO5055Title(contentStream, mainLogo);
		drawDistributionTable(contentStream, iso5055Report);

		// Data into columns

		// Row 1
		// Total no of Issues
		contentStream.setNonStrokingColor(Color.BLACK);
		// The project's own issue count. It is also the numerator of the density computed below.
		int totalIssues = iso5055Report.getTotalIssues();
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 24, nfUserLocale.format(totalIssues), 450,
				360);

		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 10,
				this.messages.getString("iso.5055.report.total.issues"), 450, 340);

		// Total no of hotspots
		contentStream.setNonStrokingColor(Color.BLACK);
		int totalHotspots = iso5055Report.getTotalHotspots();
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 24, nfUserLocale.format(totalHotspots), 675,
				360);

		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 10,
				this.messages.getString("iso.5055.report.total.hotspots"), 675, 340);

		// Row 2
		// Density
		int totalIssuesFromAllProjects = this.iso5055ReportData.getTotalIssues();
		double density = 0;
		if (totalIssuesFromAllProjects > 0) {
			// This is the project's share of the issues across all projects, as a percentage
			// rounded to two decimals. Example: 25 of 200 gives 0.125, then Math.round(1250) = 1250,
			// then 12.5. The guard keeps a zero total from producing NaN or Infinity in the double
			// division. Density then stays 0.0.
			density = Math.round(((double) totalIssues / totalIssuesFromAllProjects) * 10000.0) / 100.0;
		}
		contentStream.setNonStrokingColor(Color.BLACK);
		// The double is joined as text, not through nfUserLocale, so it always prints with a dot,
		// for example "12.5%".
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 24, density + "%", 450, 270);
		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 10,
				this.messages.getString("iso.5055.report.total.issues.density"), 450, 250);

		// Rating
		String rating = ParamsUtils.getRating(iso5055Report.getRating()); // get SQ rating

		// Large rating circle of radius 30 at (565, 465), above its label at y = 420.
		// ParamsUtils.getRating converts the report rating into the key used for both color maps.
		ArtworkTool.drawCircle(contentStream, 565, 465, 30, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
		contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 30, rating, 565, 455);
		contentStream.setNonStrokingColor(Color.BLACK);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 10,
				this.messages.getString("iso.5055.report.rating.title"), 570, 420);

		// Lines of code
		contentStream.setNonStrokingColor(Color.BLACK);

		// The lines of code were already formatted with a unit in generate, so they are drawn as
		// is.
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 24, linesOfCode, 675, 270);
		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 10,
				this.messages.getString("iso.5055.report.rating.lines.of.code"), 675, 250);

		// Row 3
		// No of CWe Passed
		contentStream.setNonStrokingColor(Color.BLACK);

		// Row 3 puts passed CWEs on the left and failed CWEs on the right, both taken from the
		// report-wide totals.
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 24,
				nfUserLocale.format(iso5055Report.getTotalCwePassed()), 450, 180);
		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 10,
				this.messages.getString("iso.5055.report.cwe.passed"), 450, 160);

		// No of CWE Failed
		contentStream.setNonStrokingColor(Color.BLACK);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 24,
				nfUserLocale.format(iso5055Report.getTotalCweFailed()), 675, 180);
		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 10,
				this.messages.getString("iso.5055.report.cwe.failed"), 675, 160);

		LOGGER.debug("Report ISO5055 summary layout generated OK.");

	}

	/**
	 * Draws four category rows, 20 points apart from y = 190 down to 130, onto the stripes from
	 * generateInitialPageLayout. Each row has a name, a rating circle at x = 160, and the
	 * category's issue and hotspot counts.
	 */
	protected void drawDistributionTable(PDPageContentStream contentStream, ISO5055Report iso5055Report) throws IOException {

		LOGGER.debug("Drawing distribution section data...");
		// Distribution title
		contentStream.setNonStrokingColor(Color.BLACK);
		// The title at y = 240 sits just above the stripe block, whose top edge is at 220.
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18,
				this.messages.getString("iso.5055.report.distribution.title"), 25, 240);
		LOGGER.debug("Drawing distribution section header rows...");
		// Table header rows
		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.category"), 30, 215);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.rating"), 150, 215);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.issues"), 200, 215);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.hotspots"), 250, 215);

		LOGGER.debug("Distribution section header rows drawn OK.");
		LOGGER.debug("Drawing distribution section rows...");
		// Table rows

		String rating;
		String formattedTotalIssues;
		String formattedTotalHotspots;
		// Reliability
		contentStream.setNonStrokingColor(Color.BLACK);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.reliability"), 30, 190);

		// Uses the same rating placement as the breakdown rows: circle 3 points above the row
		// baseline and letter 2 points above.
		rating = iso5055Report.getIso5055Breakdown().getReliabilityCategory().getRating();
		ArtworkTool.drawCircle(contentStream, 160, 193, 5, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
		contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 5, rating, 160, 192);

		// These counts arrive already formatted from the category, unlike the summary boxes, which
		// format their numbers with the user's locale.
		formattedTotalIssues = iso5055Report.getIso5055Breakdown().getReliabilityCategory().getFormattedTotalIssues();
		formattedTotalHotspots = iso5055Report.getIso5055Breakdown().getReliabilityCategory().getFormattedTotalHotspots();
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7, formattedTotalIssues, 210, 190);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7, formattedTotalHotspots, 265, 190);

		// Performance efficiency
		contentStream.setNonStrokingColor(Color.BLACK);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.performance.efficiency"), 30, 170);

		rating = iso5055Report.getIso5055Breakdown().getPerformanceCategory().getRating();
		ArtworkTool.drawCircle(contentStream, 160, 173, 5, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
		contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 5, rating, 160, 172);

		formattedTotalIssues = iso5055Report.getIso5055Breakdown().getPerformanceCategory().getFormattedTotalIssues();
		formattedTotalHotspots = iso5055Report.getIso5055Breakdown().getPerformanceCategory().getFormattedTotalHotspots();
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7, formattedTotalIssues, 210, 170);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7, formattedTotalHotspots, 265, 170);

		// Security
		contentStream.setNonStrokingColor(Color.BLACK);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.security"), 30, 150);

		rating = iso5055Report.getIso5055Breakdown().getSecurityCategory().getRating();
		ArtworkTool.drawCircle(contentStream, 160, 153, 5, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
		contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating)); // rating
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 5, rating, 160, 152);

		formattedTotalIssues = iso5055Report.getIso5055Breakdown().getSecurityCategory().getFormattedTotalIssues();
		formattedTotalHotspots = iso5055Report.getIso5055Breakdown().getSecurityCategory().getFormattedTotalHotspots();
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7, formattedTotalIssues, 210, 150);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7, formattedTotalHotspots, 265, 150);

		// Maintainability
		contentStream.setNonStrokingColor(Color.BLACK);
		ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 7,
				this.messages.getString("iso.5055.report.maintainability"), 30, 130);

		rating = iso5055Report.getIso5055Breakdown().getMaintainabilityCategory().getRating();
		ArtworkTool.drawCircle(contentStream, 160, 133, 5,
				CommonReportColors.getRatingBackGroundColorsMap().get(rating));
		contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
		ArtworkTool.drawCenterText(contentStream, this.fonts.getRegularFont(), 5, rating, 160, 132);

		formattedTotalIssues = iso5055Report.getIso5055Breakdown().getMaintainabilityCategory().getFormattedTotalIssues();
		formattedTotalHotspots = iso5055Report.getIso5055Breakdown().getMaintainabilityCategory().getFormattedTotalHotspots();
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7, formattedTotalIssues, 210, 130);
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 7, formattedTotalHotspots, 265, 130);
		LOGGER.debug("Distribution section rows drawn OK.");
	}

	/**
	 * Draws the ISO5055 logo, title, and the summary description of each ISO5055
	 * section.
	 *
	 * @param contentStream
	 *            The content stream to add the current content into.
	 * @param iso5055Logo
	 *            The logo to draw.
	 * @throws IOException
	 */
	public void drawISO5055Title(PDPageContentStream contentStream, PDImageXObject iso5055Logo) throws IOException {

		LOGGER.debug("Drawing ISO5055 title...");
		String title = this.messages.getString("iso.5055.report.summary.title");
		contentStream.setNonStrokingColor(Color.BLACK);
		// The title is centered at x = 565, the same x as the rating circle drawn below it.
		ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 20, title, 565, 510);
		LOGGER.debug("ISO5055 title drawn OK.");

		LOGGER.debug("Drawing ISO5055 logo...");
		// The logo is drawn at 120 × 60 in the top-left corner, above the description blocks that
		// start at x = 25.
		ArtworkTool.drawIcon(contentStream, iso5055Logo, 15, 505, 120, 60);
		LOGGER.debug("ISO5055 logo drawn OK.");

		String description1 = this.messages.getString("iso.5055.report.summary.title.desc.1");
		String description2 = this.messages.getString("iso.5055.report.summary.title.desc.2");
		String description3 = this.messages.getString("iso.5055.report.summary.title.desc.3");

		contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
		// The three descriptions are stacked at y = 480, 405 and 320 in the left column, above the
		// distribution title at 240.
		ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, description1, 25, 480, 7, 90);

		ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, description2, 25, 405, 7, 90);

		ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, description3, 25, 320, 7, 90);
	}
}
