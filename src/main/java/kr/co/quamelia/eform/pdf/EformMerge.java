/*
 * Merges a list of PDF input streams, in list order, into one PDF written to the given output
 * stream. Both methods first check for an empty list and a null stream. They then parse every
 * input into a PdfReader before any output exists, and only then copy pages through a PdfCopy
 * bound to a Document. concatNewPDFs appends each reader whole with addDocument, while
 * concatNewPDFsOld copies each page one by one. Failures are caught and logged, not thrown or
 * returned, and the caller's output stream is closed once the checks pass.
 */
package kr.co.quamelia.eform.pdf;

import com.quamelia.logmng.logger.Jc1LoggerManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.co.quamelia.pdf.text.Document;
import kr.co.quamelia.pdf.text.pdf.PdfCopy;
import kr.co.quamelia.pdf.text.pdf.PdfImportedPage;
import kr.co.quamelia.pdf.text.pdf.PdfReader;

/**
 * @fileName   : EformMerge.java
 * @Description: PDF merge
 */
public class EformMerge{

    /**
     * One logger shared by both methods; it records the check failures, the input count, errors
     * and the final outcome.
     */
    private static Jc1LoggerManager logger = Jc1LoggerManager.getJc1Logger(EformMerge.class);


    /**
     * Description   : PdfCopy.addDocument를 이용해서 PDF들 merge하기
     * @Method Name  : concatNewPDFs
     * @param        : streamOfPDFFiles merge할 PDF 스트림 목록
     * @param        : outputStream merge된 PDF를 쓸 스트림
     */
    public void concatNewPDFs(List<InputStream> streamOfPDFFiles, OutputStream outputStream, boolean paginate) {
        // Becomes true only when the copy loop ends without an exception; it picks the OK or Fail
        // log line and is never returned to the caller.
        boolean bResult = false;
        // Both checks below run even when the first fails, so an empty list and a null stream are
        // each logged before the merge is skipped.
        boolean isContinue = true;

        Document document = null;
        List<PdfReader> readers = new ArrayList<PdfReader>();
        List<InputStream> pdfs = null;
        PdfCopy copy = null;
        Iterator<InputStream> iteratorPDFs = null;
        Iterator<PdfReader> iteratorPDFReader = null;

        // This call sits outside the try block, so a null list throws a NullPointerException
        // straight to the caller instead of being logged.
        if(streamOfPDFFiles.size() == 0){
            logger.info("No list merge PDF..");
            isContinue = false;
        }
        if(outputStream == null){
            logger.info("No path Merged PDf..");
            isContinue = false;
        }

        if(!isContinue) {
            logger.info("# Merge PDF is stop..");
        } else {
            InputStream pdf = null;
            PdfReader pdfReader = null;
            PdfReader pdfReaderResult = null;

            try {
                // All streams become readers before the Document and PdfCopy exist, so if one
                // input can't be parsed the loop stops and no pages reach the output stream.
                pdfs = streamOfPDFFiles;

                logger.info("# Merge PDF size = [" + pdfs.size() + "]");

                iteratorPDFs = pdfs.iterator();
                while (iteratorPDFs.hasNext()) {

                    pdf = iteratorPDFs.next();
                    pdfReader = new PdfReader(pdf);
                    readers.add(pdfReader);
                }

                // create the PdfCopy object and add the readers
                iteratorPDFReader = readers.iterator();

                document = new Document();
                copy = new PdfCopy(document, outputStream);

                // we open the document
                while (iteratorPDFReader.hasNext()) {
                    pdfReaderResult = iteratorPDFReader.next();
                    // The document must be open before addDocument writes to it; because the call
                    // sits inside the loop, it runs once per reader.
                    document.open();
                    // Appends all pages of this reader after those already copied, so inputs of 2
                    // and 3 pages give a 5-page result whose first 2 pages come from the first
                    // stream.
                    copy.addDocument(pdfReaderResult);
                }

                bResult = true;

            } catch(Exception e) {
                // Any parsing or copying failure lands here; the method then logs Fail and returns
                // normally.
                e.printStackTrace();
                logger.error(e.getMessage());
            } finally {
                // The document is closed before the output stream so that its closing output can
                // still reach the stream.
                if(document != null && document.isOpen()){
                    document.close();
                }
                // pdfReader holds only the last reader built in the parsing loop; the other
                // readers are reached through the iterators below.
                if (pdfReader != null) {
                    pdfReader.close();
                }
                // The caller's stream is closed on success and on failure alike, so nothing can be
                // written to it after this call.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    logger.error(e.getMessage());
                }
                // 메모리 해제
                if(pdfReaderResult != null) {
                    // pdfReaderResult is the last reader the copy loop reached, or null if copying
                    // never started.
                    pdfReaderResult.close();
                }
                if(pdf != null) {
                    try {
                        pdf.close();
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
                // 메모리 해제
                if(iteratorPDFReader != null) {
                    // After a full copy this iterator is exhausted and the loop does nothing;
                    // after an exception it closes only the readers the copy loop had not reached.
                    while (iteratorPDFReader.hasNext()) {
                        pdfReaderResult = iteratorPDFReader.next();
                        if(pdfReaderResult != null) {
                            pdfReaderResult.close();
                        }
                    }
                }

                // 메모리 해제
                if(iteratorPDFs != null) {
                    // Likewise, this closes only the streams the parsing loop had not reached,
                    // which happens when a PdfReader constructor threw part-way through the list.
                    while (iteratorPDFs.hasNext()) {
                        try {
                            pdf = iteratorPDFs.next();
                            if(pdf != null) {
                                pdf.close();
                            }
                        } catch(IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if(copy != null) {
                    copy.close();
                }
            }


            if(bResult){
                logger.info("# Merge PDF OK..");
            } else {
                logger.info("# Merge PDF Fail..");
            }
        } // end if

    } // end concatNewPDFs


    /**
     * Description   : 페이지 단위로 복사해서 PDF들 merge하기
     * @Method Name  : concatNewPDFsOld
     * @param        : streamOfPDFFiles merge할 PDF 스트림 목록
     * @param        : outputStream merge된 PDF를 쓸 스트림
     */
    public void concatNewPDFsOld(List<InputStream> streamOfPDFFiles, OutputStream outputStream, boolean paginate) {
        boolean bResult = false;
        boolean isContinue = true;

        // Built before the checks, so the document exists even when they stop the merge; it is
        // opened only after PdfCopy is created.
        Document document = new Document();
        List<PdfReader> readers = new ArrayList<PdfReader>();
        List<InputStream> pdfs = null;
        PdfCopy copy = null;
        Iterator<InputStream> iteratorPDFs = null;
        Iterator<PdfReader> iteratorPDFReader = null;

        if(streamOfPDFFiles.size() == 0){
            logger.info("No list merge PDF..");
            isContinue = false;
        }
        if(outputStream == null){
            logger.info("No path Merged PDf..");
            isContinue = false;
        }

        if(!isContinue) {
            logger.info("# Merge PDF is stop..");
        } else {
            InputStream pdf = null;
            PdfReader pdfReader = null;
            PdfReader pdfReaderResult = null;

            try {
                pdfs = streamOfPDFFiles;

                logger.info("# Merge PDF size = [" + pdfs.size() + "]");

                iteratorPDFs = pdfs.iterator();
                while (iteratorPDFs.hasNext()) {

                    pdf = iteratorPDFs.next();
                    pdfReader = new PdfReader(pdf);
                    readers.add(pdfReader);
                }

                // create the PdfCopy object
                copy = new PdfCopy(document, outputStream);

                // we open the document
                document.open();
                // The counter is incremented before use, so page numbers run from 1 to
                // getNumberOfPages: for a 3-page reader, pages 1, 2 and 3 are imported and the
                // loop exits when the counter reaches 3.
                int pageOfCurrentReaderPDF = 0;
                iteratorPDFReader = readers.iterator();
                while (iteratorPDFReader.hasNext()) {
                    pdfReaderResult = iteratorPDFReader.next();

                    // loop through the pages of all the documents
                    while (pageOfCurrentReaderPDF < pdfReaderResult.getNumberOfPages()) {

                        document.newPage();
                        ++pageOfCurrentReaderPDF;

                        PdfImportedPage page = copy.getImportedPage(pdfReaderResult, pageOfCurrentReaderPDF);
                        PdfCopy.PageStamp stamp = copy.createPageStamp(page);

                        // The page stamp gets no added content here; alterContents is called on it
                        // before addPage writes the page.
                        stamp.alterContents();
                        copy.addPage(page);
                    }
                    // Reset so that the next reader's pages start again at 1.
                    pageOfCurrentReaderPDF = 0;
                }
                bResult = true;

            } catch(Exception e) {
                e.printStackTrace();
                logger.error(e.getMessage());
            } finally {
                // Closes the document, the last reader built and the caller's output stream,
                // whether or not the copy succeeded.
                if (document != null && document.isOpen()) {
                    document.close();
                }
                if (pdfReader != null) {
                    pdfReader.close();
                }
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    logger.error(e.getMessage());
                }
            }


            if(bResult){
                logger.info("# Merge PDF OK..");
            } else {
                logger.info("# Merge PDF Fail..");
            }
        } // end if

    } // end concatNewPDFsOld

} // end EformMerge
