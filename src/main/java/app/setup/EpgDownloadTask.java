/*
 * Runs on a worker thread started by EpgValidationStep.onStart and checks a service's EPG URLs in
 * order, posting one of this package's UI runnables for each outcome. URLs starting with file are
 * read locally and checked with isValidXmltv. Other URLs, except placeholder and xmltv.php ones,
 * are downloaded into the cache under tempdata/xmltv, and the file is checked the same way. A
 * failed request, or a download that leaves no file, ends the loop once its runnable is posted.
 * When no URL ended it, OpenEditStepRunnable is posted.
 */
package app.setup;

import android.net.Uri;

import app.cache.playlist.PlaylistCache;

import c.z.j0;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.common.Priority;
import com.androidnetworking.common.ResponseType;
import com.androidnetworking.error.ANError;
import com.androidnetworking.internal.InternalNetworking;
import com.androidnetworking.utils.SourceCloseUtil;
import com.androidnetworking.utils.Utils;

import okhttp3.Response;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class EpgDownloadTask implements Runnable {
    /**
     * Step whose activity supplies the context and runs the posted runnables; each runnable
     * reaches it again through its task field.
     */
    public final EpgSourceStep.EpgValidationStep step;
    /**
     * Raw list of URL strings, cast one by one; the order is the EPG slot order built in onStart.
     */
    public final List urls;
    /**
     * Service position in the stored list, handed on to MessageFragment by OpenEditStepRunnable.
     */
    public final int index;
    public final String serviceName;

    @Override
    public void run() {
        // Set only after a remote URL's failure has been reported. It stops the loop at the next
        // pass and decides whether OpenEditStepRunnable is posted.
        boolean success = false;

        for (Object urlObj : urls) {
            if (success) break;
            String url = (String) urlObj;
            // The prefix test is case-insensitive. Local sources skip the download, and the loop
            // goes on whatever the outcome, so each invalid file URL posts its own
            // InvalidXmltvRunnable.
            if (url.toLowerCase().startsWith("file")) {
                try {
                    InputStream is = j0.Z(step.getActivity(), Uri.parse(url));
                    // The check runs only on a non-null result, so a null stream reports nothing.
                    if (is != null && !EpgSourceStep.EpgValidationStep.isValidXmltv(j0.T0(is))) {
                        step.getActivity().runOnUiThread(new InvalidXmltvRunnable(this, url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception without a message gives an empty prefix, so the shown text
                    // starts with " : INVALID XMLTV : ".
                    String errorText = (e.getMessage() != null) ? e.getMessage() : "";
                    step.getActivity().runOnUiThread(new InvalidXmltvPrefixRunnable(this, errorText, url));
                }
                continue;
            }

            // Kept when AppPrefs.getUserAgent throws.
            String userAgent = "Mozilla";
            try {
                userAgent = AppPrefs.getUserAgent(step.getActivity());
            } catch (Exception e) {
                // fallback
            }

            // Placeholder hosts and xmltv.php URLs are skipped without download or report; both
            // sides are lowercased before matching.
            if (url.toLowerCase().contains("http://macportal.default".toLowerCase()) ||
                    url.toLowerCase().contains("http://hdhomerun.default".toLowerCase()) ||
                    url.toLowerCase().contains("/xmltv.php?")) {
                continue;
            }

            // Lowercase hex of the URL's hashCode, zero-padded to two digits: 10 gives 0a and 255
            // gives ff. A negative hash prints as eight digits of its two's-complement form. The
            // same URL always maps to the same cache file.
            String safeFilename = String.format("%02x", url.hashCode());
            // valFile below names the same directory and file, so the download can be checked on
            // disk after the request.
            String valPathname = PlaylistCache.getCacheRoot(step.getActivity()) + "/tempdata/xmltv/";

            File valFile = new File(valPathname, safeFilename);
            ANRequest.DownloadBuilder customRequest = new ANRequest.DownloadBuilder(url, valPathname, safeFilename);
            customRequest.setTag("downloadPLAYLIST");
            customRequest.setPriority(Priority.MEDIUM);
            customRequest.setUserAgent(userAgent);
            ANRequest httpRequest = new ANRequest(customRequest);

            ResponseType responseType = ResponseType.OK_HTTP_RESPONSE;
            ANResponse result = null;
            Response response = null;

            // Runs the request synchronously on this thread. Each branch leaves result non-null,
            // and any thrown exception becomes an ANError with detail connectionError and code 0.
            switch (httpRequest.getRequestType()) {
                case 0: // simple request
                    try {
                        response = InternalNetworking.performSimpleRequest(httpRequest);
                        if (httpRequest.getResponseAs() == responseType) {
                            result = new ANResponse(response);
                        } else if (response.code() >= 400) {
                            ANError nError = new ANError(response);
                            Utils.getErrorForServerResponse(nError, httpRequest, response.code());
                            result = new ANResponse(nError);
                        } else {
                            result = httpRequest.parseResponse(response);
                        }
                        result.setOkHttpResponse(response);
                    } catch (ANError e) {
                        ANError newError = new ANError(e);
                        newError.setErrorDetail("connectionError");
                        newError.setErrorCode(0);
                        result = new ANResponse(newError);
                    } catch (Exception e) {
                        ANError newError = new ANError(e);
                        newError.setErrorDetail("connectionError");
                        newError.setErrorCode(0);
                        result = new ANResponse(newError);
                    } finally {
                        SourceCloseUtil.close(response, httpRequest);
                    }
                    break;

                case 1: // download request
                    try {
                        response = InternalNetworking.performDownloadRequest(httpRequest);
                        // The body is not parsed here: any status below 400 yields a result
                        // holding the string success. Whether the file was written is checked
                        // later through valFile.
                        if (response.code() >= 400) {
                            ANError nError = new ANError(response);
                            Utils.getErrorForServerResponse(nError, httpRequest, response.code());
                            result = new ANResponse(nError);
                        } else {
                            result = new ANResponse("success");
                        }
                        result.setOkHttpResponse(response);
                    } catch (ANError e) {
                        ANError newError = new ANError(e);
                        newError.setErrorDetail("connectionError");
                        newError.setErrorCode(0);
                        result = new ANResponse(newError);
                    } catch (Exception e) {
                        ANError newError = new ANError(e);
                        newError.setErrorDetail("connectionError");
                        newError.setErrorCode(0);
                        result = new ANResponse(newError);
                    }
                    break;

                case 2: // multipart request
                    try {
                        response = InternalNetworking.performUploadRequest(httpRequest);
                        if (response == null) {
                            ANError newError = new ANError();
                            newError.setErrorDetail("connectionError");
                            newError.setErrorCode(0);
                            result = new ANResponse(newError);
                        } else {
                            if (httpRequest.getResponseAs() == responseType) {
                                result = new ANResponse(response);
                            } else if (response.code() >= 400) {
                                ANError nError = new ANError(response);
                                Utils.getErrorForServerResponse(nError, httpRequest, response.code());
                                result = new ANResponse(nError);
                            } else {
                                result = httpRequest.parseResponse(response);
                            }
                            result.setOkHttpResponse(response);
                        }
                    } catch (ANError e) {
                        e.setErrorDetail("connectionError");
                        e.setErrorCode(0);
                        result = new ANResponse(e);
                    } catch (Exception e) {
                        ANError newError = new ANError(e);
                        newError.setErrorDetail("connectionError");
                        newError.setErrorCode(0);
                        result = new ANResponse(newError);
                    } finally {
                        SourceCloseUtil.close(response, httpRequest);
                    }
                    break;

                default:
                    ANError newError = new ANError();
                    result = new ANResponse(newError);
                    break;
            }

            if (result.isSuccess()) {
                // A successful request is trusted only when the file exists; its file URI is then
                // read back the same way as a local source.
                if (valFile.exists()) {
                    String fallbackPath = valFile.toURI().toString();
                    try {
                        InputStream fallbackStream = j0.Z(step.getActivity(), Uri.parse(fallbackPath));
                        if (fallbackStream != null && !EpgSourceStep.EpgValidationStep.isValidXmltv(j0.T0(fallbackStream))) {
                            step.getActivity().runOnUiThread(new InvalidXmltvFallbackRunnable(this, url));
                        }
                        // Both the valid and the invalid outcome continue the loop, so a checked
                        // download never sets success.
                        continue;
                    } catch (Exception e) {
                        e.printStackTrace();
                        String errorText = (e.getMessage() != null) ? e.getMessage() : "";
                        step.getActivity().runOnUiThread(new InvalidXmltvPrefixRunnable(this, errorText, url));
                        continue;
                    }
                } else {
                    step.getActivity().runOnUiThread(new DownloadFailedRunnable(this));
                }
            } else {
                String errMessage = result.getError().getErrorDetail();
                step.getActivity().runOnUiThread(new ResponseErrorRunnable(this, result, url));
            }
            // Reached only after DownloadFailedRunnable or ResponseErrorRunnable was posted, so at
            // most one remote failure is reported per run.
            success = true;
        }

        // No URL ended the loop, which covers an empty list and lists of local, skipped or
        // downloaded-and-checked sources. If posting OpenEditStepRunnable throws,
        // GenericErrorRunnable is posted instead.
        if (!success) {
            try {
                step.getActivity().runOnUiThread(new OpenEditStepRunnable(this));
            } catch (Exception e) {
                step.getActivity().runOnUiThread(new GenericErrorRunnable(this));
            }
        }
    }

    public EpgDownloadTask(EpgSourceStep.EpgValidationStep step, List urls, int index, String serviceName) {
        this.step = step;
        this.urls = urls;
        this.index = index;
        this.serviceName = serviceName;
    }
}
