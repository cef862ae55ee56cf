/*
 * Holds static helpers for split import and export: finding the Eclipse project behind the current
 * ECU configuration context, listing release versions, taking a split tag out of a file name,
 * building a resource URI with a content type, and selecting files from one folder. The two
 * file-listing methods apply the same filter and differ only in whether a file's presence in the
 * given set accepts or rejects it. `getDefaultAutosarVersion`, `fetchSplitTag` and `getURI` signal
 * "not available" by returning null.
 */
package eb.tresos.splitimex.utils;

import dreisoft.tresos.datamodel2.resource.AbstractResource;
import dreisoft.tresos.datamodel2.resource.ContentType;
import dreisoft.tresos.datamodel2.resource.URI;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.launcher2.module.ReleaseVersion;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

public class SplitableUtil {

    public static final String AUTOSAR_VERSION_MIXED = "*";
    public static final String DEFAULT_AUTOSAR_VERSION = "4.0.3";
    
    public static final ContentType CONTENT_TYPE_ASC = new ContentType("asc");
   
    public static final String REST_SPLITTAG = "Rest";
    
    /**
     * Maps the tresos project of the context's data context to the workspace project of the same
     * name; `getProject` returns a handle that need not exist.
     */
    public static IProject getCurrentPrj() {
        Project tPrj = Project.get(ECUConfigContext.getInstance().getDCtxt());
        String prjName = tPrj.getName();

        IWorkspace ws = ResourcesPlugin.getWorkspace();

        return ws.getRoot().getProject(prjName);
    }
    
    
    /**
     * Keeps the order of `getAvailableReleaseVersions(true)` and drops any entry whose string form
     * is `*`.
     */
    public static String[] getAutosarVersionTypes() {
        List<String> list = new ArrayList<String>();

        ReleaseVersion[] availableReleaseVersions = ReleaseVersion.getAvailableReleaseVersions(true);
        for (ReleaseVersion version : availableReleaseVersions) {
            if (!AUTOSAR_VERSION_MIXED.equals(String.valueOf(version))) {
                list.add(String.valueOf(version));
            }
        }

        return asVersionStringArray(list);
    }

    /**
     * Copies the list element by element, in order, into an array of exactly its size.
     */
    private static String[] asVersionStringArray(List<String> list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    
    /**
     * Returns `4.0.3` only when it is among the available versions, otherwise null; callers must
     * handle null.
     */
    public static String getDefaultAutosarVersion() {
        String defaultVersion = null;
       
        String[] autosarVersionTypes = getAutosarVersionTypes();
        for(String version : autosarVersionTypes) {
            if(DEFAULT_AUTOSAR_VERSION.equals(version)) {
                defaultVersion = version;
            }
        }
        
        return defaultVersion;
    }
    
    /**
     * Returns the text between the first and last dot: `Com.Part1.arxml` has dots at 3 and 9,
     * giving `Part1`, while `A.b.c.arxml` gives `b.c`. A name with one dot or none returns null,
     * and a null name throws.
     */
    public static String fetchSplitTag(String fileName) {

        int firstDotIndex = fileName.indexOf('.');
        int lastDotIndex = fileName.lastIndexOf('.');

        if (firstDotIndex == -1 || lastDotIndex == -1){
            return null;
        }
        
        if (firstDotIndex == lastDotIndex) {
            return null;
        }

        return fileName.substring(firstDotIndex + 1, lastDotIndex);
    }
    
    /**
     * Each step reports through the shared status and the method returns null at the first
     * failure, so the caller must read `status` to learn why. The URI is created from the file, a
     * content type is detected with the `asc` type passed in, and that type is set on the URI's
     * resource.
     */
    public static URI getURI(File file, OperationStatus status){
        URI uri = URI.createFileURI(file, true, status);
        // If the status is not ok right after `createFileURI`, the result is null even when a URI
        // was built.
        if(uri != null && status.isOk()){
            ContentType ct =  uri.autoDetectContentType(CONTENT_TYPE_ASC, status);
            if(!status.isOk()){
                return null;
            }
            AbstractResource res = uri.getResource(status);
            if(!status.isOk()){
                return null;
            }
            res.setContentType(ct, status);
            if(!status.isOk()){
                return null;
            }
            return uri;
        }
        return null;
    }
    
    /**
     * Lists regular files directly in `inputFolder`, not in subfolders, that pass the filter and
     * are not in the set. A null or non-directory folder gives an empty list, and both returned
     * list kinds have a fixed size.
     */
    public static List<File> getAcceptedInputFilesToExclude(File inputFolder, final Set<File> excludedOrIncludedFiles){
        
        if(inputFolder != null && inputFolder.isDirectory()) {
            
            File[] listFiles = inputFolder.listFiles(new FileFilter() {
                
                @Override
                public boolean accept(File pathname) {
                    if(!pathname.isFile())
                        return false;
                    
                    // Any name containing `Rest` anywhere is skipped, for example `Com.Rest.arxml`
                    // and also `Restbus.arxml`.
                    if(pathname.getName().contains(REST_SPLITTAG))
                        return false;
                    
                    String fileExtension = pathname.getName();

                    // files without an extension are never accepted
                    if(fileExtension.lastIndexOf('.') == -1)
                        return false;

                    // The extension keeps its dot: `a.b.arxml` yields `.arxml`, which is then
                    // looked up in the supported extensions.
                    fileExtension = fileExtension.substring(fileExtension.lastIndexOf('.'));
                    // `File.equals` compares path names, so set entries must use the same path
                    // form that `listFiles` produces (folder path plus name).
                    boolean isInputFile = excludedOrIncludedFiles.contains(pathname);
                   
                    if(ESupportedFileExtensions.stringValues().contains(fileExtension) && !isInputFile) {
                        return true;
                    }
                    
                    return false;
                }
                
            });
            // listFiles returns null on an I/O error; that gives no files.
            return listFiles == null ? Collections.<File>emptyList() : Arrays.asList(listFiles);
        }
        return Collections.emptyList();
    }
    
    
    /**
     * Uses the same filter as `getAcceptedInputFilesToExclude` but keeps only files that are in
     * the set. A null set throws as soon as a candidate file reaches the `contains` check.
     */
    public static List<File> getAcceptedInputFilesToInclude(File inputFolder, final Set<File> excludedOrIncludedFiles){

        if(inputFolder != null && inputFolder.isDirectory()) {

            File[] listFiles = inputFolder.listFiles(new FileFilter() {

                @Override
                public boolean accept(File pathname) {
                    if(!pathname.isFile())
                        return false;

                    if(pathname.getName().contains(REST_SPLITTAG))
                        return false;

                    String fileExtension = pathname.getName();

                    // files without an extension are never accepted
                    if(fileExtension.lastIndexOf('.') == -1)
                        return false;

                    fileExtension = fileExtension.substring(fileExtension.lastIndexOf('.'));
                    boolean isInputFile = excludedOrIncludedFiles.contains(pathname);

                    if(ESupportedFileExtensions.stringValues().contains(fileExtension) && isInputFile) {
                        return true;
                    }

                    return false;
                }

            });
            // `listFiles` returns null on an I/O error, which is reported here as no files.
            return listFiles == null ? Collections.<File>emptyList() : Arrays.asList(listFiles);
        }
        return Collections.emptyList();
    }
}
