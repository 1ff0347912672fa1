/*
 * Static helpers for the PDF module's disk work: reading files and streams into byte arrays,
 * writing bytes, streams or text to disk, copying through NIO channels, listing and deleting
 * folder contents, reading and writing INI keys, cutting files into fixed-size slices, and
 * building date-based folder paths. Many path helpers first turn backslashes into '/' with
 * getSeperatorWithSlash and then work on that text form. The one shared mutable state is
 * alFinderLists, which getFileOrFolderLists resets under the class lock before the recursive walk
 * fills it. setIniValue and getIniValue also lock on the class, so an INI rewrite and a read of
 * the same file do not interleave. Most methods catch their own exceptions, print a stack trace
 * and return null, false, 0 or an empty string instead of throwing.
 */
package kr.co.quamelia.eform.pdf.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JC1FileUtil  {
	
	/**
	 * Line separator that setIniValue writes after every rebuilt line. It is public and not final,
	 * so changing it changes every INI file written afterwards.
	 */
	public static String CARRIAGE_RETURN = "\n";
	/**
	 * Read buffer size in bytes (32 KB), used by both getByteArrayOfFile overloads,
	 * getFileStringBuffer and as the first buffer in getFilePartial.
	 */
	public static int BUFFER_BLOCK_SIZE = 32768;
	
	/**
	 * <pre>
	 * InputStream -> byte[]
	 * 
	 * Memory의 버퍼속도 사용
	 * 
	 * @param is		InputStream
	 * @return			byte[] (ByteArray)
	 * </pre>
	 */
	public static byte[] getByteArrayOfFile(InputStream is) {
		// A null stream gives null rather than an empty array, so callers must check for both.
		if (is == null)
			return null;
		byte[] buffer = new byte[BUFFER_BLOCK_SIZE];
		BufferedInputStream bis = new BufferedInputStream(is);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			int size;
			// An IOException partway through ends the loop, and the bytes read so far are still
			// returned below, so a failed read can yield a shortened array.
			while((size = bis.read(buffer)) != -1) 
				baos.write(buffer, 0, size);
		} catch (IOException e) {
			e.printStackTrace();
		} 
		// The array is taken before any close, so a failing close cannot lose the data.
		byte[] ret = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The caller's stream is closed here as well as the wrapper, so the caller must not read
		// from it again after this call.
		try {
			is.close();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		try {
			bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * <pre>
	 * 파일 -> byte[]
	 * 
	 * @param path		파일 Path
	 * @return			byte[] (ByteArray)
	 * @throws IOException	Exception
	 * </pre>
	 */
	public static byte[] getByteArrayOfFile(String path)  throws IOException{
		FileInputStream fis =null;
		int size = 0;
		int totLen = 0;
		File fileRef = null;
		int bufLength = 0;
		byte[] result = null;
		byte[] buffer = new byte[BUFFER_BLOCK_SIZE];
		byte[] outBuffer = null;
		try {
			// Opening the stream first makes a missing file fail in the catch below, which returns
			// null.
			fis = new FileInputStream(path);
			File file = new File(path);
			// The result array is sized from the length at this moment, and each chunk is copied
			// in at the running offset. A 70000-byte file arrives as 32768, 32768 and 4464 bytes,
			// placed at offsets 0, 32768 and 65536.
			int fileLength = (int)file.length();
			result  = new byte[fileLength];
			while((size = fis.read(buffer)) != -1 ) {
				System.arraycopy(buffer, 0, result, totLen, size);
				totLen += size;
			}
			fis.close();
			return result;
		}catch( Exception e ) {
			System.out.println("[JC1FileUtil::getByteArrayOfFile] Error = " + e.getMessage());
			e.printStackTrace();
			return null;
		}
		finally {
			try {
				if( fis != null ) 
					fis.close();
			}catch( Exception e ) {
			}
			result = null;
			buffer = null;
			fileRef = null;

			System.gc();
		}
	}
	
	/**
	 * 바이트배열이 디스크에 저장되도록 한다.(바이트배열을 디스크에 저장한다)<br>
	 * @param  fileName 		경로를 포함한 파일명 (Path + File Name)
	 * @param  b 				디스크에써지는 바이트배열 (Byte Array)
	 * @return 저장 결과
	 */
	public static boolean makeFile(String fileName, byte[] b) 
	{
		try
		{
			// FileOutputStream truncates an existing file. A null array raises an exception that
			// is caught, so the method reports false.
			FileOutputStream fOutput = new FileOutputStream(fileName);
			fOutput.write(b);
			fOutput.close();
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * InputStream 이 디스크에 저장되도록 한다.(InputStream을 디스크에 저장한다)<br>
	 * @param  fileName 		경로를 포함한 파일명 (Path + File Name)
	 * @param  fileBuffer 		디스크에써지는 Buffered Byte Array (BufferedInputStream)
	 * @return 저장 결과
	 */
	public static boolean makeFile(String fileName, BufferedInputStream fileBuffer) 
	{
		// Copies the stream in 1024-byte chunks and sets the flag only after the final flush
		// succeeds. Any exception gives false.
		boolean checkFlag = false;
		FileOutputStream outputStream = null;
		BufferedOutputStream bout = null;
		try 
		{
			int bytesRead = 0;
			outputStream = new FileOutputStream(fileName);
			bout = new BufferedOutputStream(outputStream);
			byte[] buffer = new byte[1024];
			while ((bytesRead = fileBuffer.read(buffer, 0, 1024)) != -1) 
			{
				bout.write(buffer, 0, bytesRead);
			}
			bout.flush();
			checkFlag = true;
		} 
		catch (Exception e) 
		{
			checkFlag = false;
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if( outputStream != null )
					outputStream.close();
			} catch (IOException e) {
			}
			
			try
			{
				// The caller's input stream is always closed here, whether or not the copy
				// succeeded.
				fileBuffer.close();
			} catch (IOException e) {
			}
			
			try
			{
				if( bout != null )
					bout.close();
			} catch (IOException e) {
			}
		}
		return checkFlag;
		
	}
	
	/**
	 * InputStream 이 디스크에 저장되도록 한다.(InputStream을 디스크에 저장한다)<br>
	 * @param  fileName 		경로를 포함한 파일명 (Path + File Name)
	 * @param  fileBuffer 		디스크에써지는 InputStream (BufferedInputStream)
	 * @return 저장된 크기
	 * @exception IOException
	 */
	public static long makeFileReturnSize(String fileName, BufferedInputStream fileBuffer) throws IOException
	{
		// Same copy as makeFile with a BufferedInputStream, but it counts the bytes written and
		// rethrows IOException after the finally block closes everything.
		boolean checkFlag = false;
		FileOutputStream outputStream = null;
		BufferedOutputStream bout = null;
		long size = 0l;
		try
		{
			int bytesRead 	= 0;
			outputStream 	= new FileOutputStream(fileName);
			bout 			= new BufferedOutputStream(outputStream);
			byte[] buffer 	= new byte[1024];
			while ((bytesRead = fileBuffer.read(buffer, 0, 1024)) != -1) 
			{
				bout.write(buffer, 0, bytesRead);
				// Running total of bytes written. A 2500-byte input arrives as 1024, 1024 and 452
				// bytes and returns 2500.
				size += bytesRead;
			}
			bout.flush();
			checkFlag = true;
		} 
		catch (IOException e)
		{
			checkFlag = false;
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if( outputStream != null )
					outputStream.close();
			} catch (IOException e) {
			}
			
			try
			{
				fileBuffer.close();
			} catch (IOException e) {
			}
			
			try
			{
				if( bout != null )
					bout.close();
			} catch (IOException e) {
			}
		}
		return size;
	}
	
	/**
	 * Writes text using the platform default charset. bAppend chooses between appending to and
	 * replacing an existing file, and missing parent folders are created first.
	 */
	public static boolean makeFile(String _fileName, String strContent, boolean bAppend )
	{
		FileWriter fw = null;
		BufferedWriter bw = null;
		boolean isOK = false;
		
		try
		{
			// getAbsoluteFile makes a bare name such as "a.txt" resolve against the working
			// directory, so the parent is normally non-null and the folder check still works.
			File parentDir = new File(_fileName).getAbsoluteFile().getParentFile();
			if( parentDir != null && !parentDir.isDirectory() )
			{
				parentDir.mkdirs();
			}
			fw = new FileWriter(_fileName, bAppend);
			bw = new BufferedWriter(fw);
			bw.write(strContent);
			bw.flush();
			// The writers are closed and nulled on success so the finally block only has to close
			// them after a failure.
			bw.close();
			fw.close();
			fw = null;
			bw = null;
			isOK = true;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if( bw != null )
				{
					bw.close();
				}
			}
			catch( Exception e )
			{
			}
			
			try
			{
				if( fw != null )
				{
					fw.close();
				}
			}
			catch( Exception e )
			{
			}
		}
		
		return isOK;
	}
	
	/**
	 * <pre>
	 * 파일 복사 NIO 이용해서 처리
	 * </pre>
	 * @param sourceF
	 * @param targetF
	 * @return
	 * @throws Exception
	 */
	public static boolean copyFile(File sourceF, File targetF) throws Exception
	{
		// Copies through FileChannel.transferTo in blocks of at most 64 KB and returns true only
		// when the loop finishes.
		boolean checkFlag = false;
		long fileSize = 0;
		try
		{
			FileInputStream fis = new FileInputStream(sourceF);
			FileOutputStream fos = new FileOutputStream(targetF);
			
			FileChannel in = fis.getChannel();
			FileChannel out = fos.getChannel();
			// The byte count comes from available() on the freshly opened stream and drives the
			// loop below.
			fileSize = fis.available();
			
			try 
			{
				long offs = 0;
				long doneCnt = 0;
				// The block size is fixed for the whole copy. For a 150000-byte file the calls
				// move 65536, 65536 and then 18928 bytes, because only 18928 bytes remain after
				// offset 131072. A zero-byte file makes a single zero-length call and exits.
				long copyCnt = Math.min(64*1024, fileSize);
				do 
				{
					doneCnt = in.transferTo(offs, copyCnt, out);
					offs += doneCnt;
					fileSize -= doneCnt;
				} while (fileSize > 0);
				checkFlag = true;
			} 
			catch (Exception e) 
			{
				checkFlag = false;
				e.printStackTrace();
				
				// The rethrown exception is caught by the outer catch below, so callers see false
				// rather than an exception.
				throw e;
			}
			finally
			{
				try
				{
					in.close();
				} catch (IOException e) {
				}
				
				try
				{
					out.close();
				} catch (IOException e) {
				}
				
				try
				{
					fis.close();
				} catch (IOException e) {
				}
				
				try
				{
					fos.close();
				} catch (IOException e) {
				}
			}
			
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return checkFlag;
	}
	
	public static File[] getrootList() 
	{
		return File.listRoots();
	}
	
	public static void makeFolder(String _path)
	{
		// Backslashes become '/' so the slash checks below work on Windows-style input.
		_path = getSeperatorWithSlash(_path);
		// If the text contains any '/' and any '.', everything after the last '/' is treated as a
		// file name and dropped. "C:\out\a.pdf" becomes "C:/out". The dot may be anywhere, so
		// "/opt/app.v1/logs" is cut to "/opt/app.v1".
		if (_path.lastIndexOf("/") >= 0 && _path.lastIndexOf(".") >= 0) 
		{
			_path = _path.substring(0, _path.lastIndexOf("/"));
		}
		
		boolean is_dir = isDirectory(_path);
		if( !is_dir )
		{
			// mkdirs also creates any missing parent folders. Its result is not checked.
			new File(_path).mkdirs();
		}
	}
	
	public static boolean isFileExist( String _fileName )
	{
		try
		{
			// Any exception, for example from a null name, is reported as "not there".
			return new File(_fileName).exists();
		}
		catch( Exception e )
		{
			return false;
		}
	}
	
	public static boolean isDirectory( String path )
	{
		try
		{
			return new File(path).isDirectory();
		}
		catch( Exception e )
		{
			return false;
		}
	}
	
	/**
	 * File Extension 뽑아옴
	 * @param aFilePath
	 * @return
	 */
	public static String getFileExtention(String aFilePath) 
	{
    	// Null or blank input gives "".
    	if( aFilePath == null || aFilePath.trim().length() == 0)
    	{
    		return "";
    	}
        String ext = "";
        int extIndex = aFilePath.lastIndexOf('.');
        // Requiring an index above 0 means a leading dot, as in ".profile", gives no extension.
        // "a.tar.gz" gives "gz". The dot is searched across the whole string, including folder
        // names.
        if (extIndex > 0) 
        {
            ext = aFilePath.substring(extIndex + 1);
        }
        return ext;
    }
	
	/**
	 * Delete File
	 * @param path	삭제 Path
	 * @return		삭제 결과
	 */
	public static boolean deleteFiles( String path ) throws Exception
	{
		boolean isOK = false;
		File f = new File(path);
		// A missing path throws, while an existing path that cannot be deleted, such as a
		// non-empty folder, returns false.
		if( f.exists() )
		{
			try
			{
				isOK = f.delete();
			}catch(Exception e){}
		}
		else
		{
			throw new Exception("Not found file. file = [" + path + "]");
		}
		return isOK;
	}
	
	/**
	 * Delete Folders
	 * @param _folder	폴더명
	 * @return			삭제 결과
	 */
	public static boolean deleteFolders( String _folder )
	{
		// Deletes the given folder if it is empty, then walks up its ancestors and deletes each
		// while it is empty. It stops at the first ancestor that still has entries or is not a
		// folder.
		boolean isOK = false;
		boolean isD = false;
		File folder = new File(_folder);
		isD = folder.isDirectory();
		if( !isD )
		{
			return false;
		}
		
		// The path is split on '/' and rebuilt from the first len-i segments on each pass. For
		// "/tmp/a/b" the segments are "", "tmp", "a", "b", so the passes check "/tmp/a/b", then
		// "/tmp/a", then "/tmp".
		String[] arr = getSeperatorWithSlash(_folder).split("/");
		int len = arr.length;
		String del_folder = "";
		for( int i = 0; i < len; i++ )	
		{
			del_folder = "";
			for( int j = 0; j < len - i; j++ )
			{
				if( j == 0 )
				{
					del_folder += arr[j];
				}
				else
				{
					del_folder += "/" + arr[j];
				}
			}

			folder = new File(del_folder);
			isD = folder.isDirectory();
			if( !isD )
			{
				return false;
			}
			
			File file = new File(del_folder); 
			File[] f = file.listFiles();
	
			// A folder with entries ends the walk. If the starting folder itself is not empty,
			// nothing is deleted and the result is false.
			if( f.length == 0 )
			{
				isOK = folder.delete();
			}
			else
			{
				return isOK;
			}
		}
		
		return isOK;
	}
	
	/**
	 * <pre>
	 * \ -> /
	 * String 내부의 문자중 \ -> / 치환
	 * </pre>
	 * @param  path String
	 * @return String
	 */
	public static String getSeperatorWithSlash( String path )
	{
		// Rebuilds the string character by character, replacing each backslash (character code 92)
		// with '/'. A null path throws NullPointerException.
		int len = path.length();
		String tmp = "";
		for( int i = 0; i < len; i++ )
		{
			if( path.charAt(i) == 92 ) 
			{
				tmp += "/";
			}
			else
			{
				tmp += path.charAt(i);
			}
		}
		return tmp;
	}
	
	/**
	 * Only the direct children of the folder are considered. File.isHidden follows platform rules:
	 * a leading dot on Unix, the hidden attribute on Windows. Delete results are ignored, so
	 * non-empty hidden folders remain.
	 */
	public static void deleteHiddenFiles( String _folder )
	{
		boolean isD = false;
		File folder = new File(_folder);
		isD = folder.isDirectory();
		if( !isD )
		{
			return;
		}
		
		File file = new File(_folder); 
		File[] f = file.listFiles();
		int len = f.length;
		for( int i = 0; i < len; i++ )
		{
			File ff = f[i];
			if( ff.isHidden() )
			{
				ff.delete();
			}
		}
	}
	
	/**
	 * Removes the direct children of the folder. Subfolders are removed only if they are already
	 * empty, and failures are silent.
	 */
	public static void deleteFolderFiles( String _folder )
	{
		boolean isD = false;
		File folder = new File(_folder);
		isD = folder.isDirectory();
		if( !isD )
		{
			return;
		}
		
		File file = new File(_folder); 
		File[] f = file.listFiles();
		int len = f.length;
		for( int i = 0; i < len; i++ )
		{
			File ff = f[i];
			ff.delete();
		}
	}
	
	/**
	 * The result of renameTo is ignored, so a failed rename looks the same to the caller as a
	 * successful one.
	 */
	public static void renameFile( String orgFile, String toFile )
	{
		File f = new File(orgFile);
		if( f.exists() )
		{
			f.renameTo( new File(toFile) );
		}
		else
		{
			System.err.println("[renameFile] Not found file");
		}
	}
	
	/**
	 * <pre>
	 * 파일 이름뽑아냄
	 * </pre>
	 * @param _name
	 * @return
	 */
	public static String getFileName( String _name )
	{
		// Returns the text after the last '/', once backslashes have become '/'. An index of 0 or
		// -1 returns the whole string, so "dir\x.pdf" gives "x.pdf" while "/x.pdf" comes back
		// unchanged.
		_name = getSeperatorWithSlash(_name);
		int index = _name.lastIndexOf("/");
		if( index <= 0 )
		{
			return _name;
		}
		return _name.substring(index+1);
	}
	
	/**
	 * <pre>
	 * 확장자 뺀 파일 이름 뽑아냄
	 * </pre>
	 * @param _name
	 * @return
	 */
	public static String getFileNameWithoutExtension( String _name )
	{
		String fileName = getFileName(_name);
		// Strips from the last dot, so "a.b.pdf" gives "a.b". A name whose only dot is at index 0
		// keeps its dot.
		if( fileName.indexOf(".") > 0 )
		{
			fileName = fileName.substring(0, fileName.lastIndexOf("."));
		}
		return fileName;
	}
	
	public static String getFilePath( String _name )
	{
		// Returns the folder part including the trailing '/', so "C:\d\x.pdf" gives "C:/d/". Input
		// with no '/' after position 0, such as "x.pdf", comes back unchanged.
		_name = getSeperatorWithSlash(_name);
		int index = _name.lastIndexOf("/");
		if( index <= 0 )
		{
			return _name;
		}
		return _name.substring(0, index+1);
	}
	
	/**
	 * Adds a trailing '/' when missing, so a file name can be appended directly. An empty string
	 * stays empty, and only '/' counts as a separator here.
	 */
	public static String getFilePathLastSplash( String _path )
	{
		if( _path.length() > 0 )
		{
			if( !"/".equals(_path.substring(_path.length() -1)) )
			{
				_path += "/";
			}
		}
		return _path;
	}
	
	/**
	 * Returns null for a non-folder. Otherwise it returns the absolute paths of the direct
	 * children, both files and folders, in listing order.
	 */
	public static ArrayList getFileListOfFolder( String path )
	{
		ArrayList al = new ArrayList();
		boolean isD = false;
		isD = isDirectory(path);
		if( !isD )
		{
			return null;
		}
		
		File file = new File(path);
		File[] f = file.listFiles();
		int len = f.length;
		for( int i = 0; i < len; i++ )
		{
			File ff = f[i];
			al.add( ff.getAbsolutePath() );
		}
		
		return al;
	}
	
	/**
	 * Accumulator shared by every level of getFileOrFolderListsReal. getFileOrFolderLists assigns
	 * a new list before each walk, so a list returned earlier is not cleared by a later call.
	 */
	static ArrayList alFinderLists = null;
	
	/**
	 * <pre>
	 * 파일/폴더 리스트를 가져오는 재귀메소드
	 * </pre>
	 * @param gubun 	구분(File, Folder)
	 * @param path		Path
	 * @return			File Lists
	 */
	private static ArrayList getFileOrFolderListsReal(String gubun, String path)
    {
        // With "F", only regular files directly inside path are added, with no recursion. Any
        // other value recurses into every subfolder, and "D" also adds each folder found at every
        // depth.
        String strFileName = "";
        File dirF = new File(path);
        String[] arrDirList = dirF.list();
        if (arrDirList != null)
        {
            for (int i=0; i<arrDirList.length; i++)
            {
            	// Children are joined with '/'. Recursion passes the canonical path, so nested
            	// entries carry the canonical form of their parent while first-level entries keep
            	// the caller's text.
            	strFileName = path +"/" +arrDirList[i];
                File f = new File(strFileName);
                if( "F".equals(gubun) )
                {
                	if (f.isFile())
                    {
                		alFinderLists.add(strFileName);
                    } 
                }
                else
                {
                	if( f.isDirectory() )
    				{
                		try
                		{
                			if( "D".equals(gubun) )
                			{
                				alFinderLists.add(strFileName);
                			}
                			// 하위 폴더를 구하기 위해 재귀호출한다.
            				getFileOrFolderListsReal(gubun, f.getCanonicalPath());
                		}
                		catch(Exception e)
                		{
                			e.printStackTrace();
                		}
    				}
                }
                
            }
        }
        
        return alFinderLists;
    }
	
	/**
	 * <pre>
	 * File, Directory Lists 를 ArrayList 형태로 반환
	 * </pre>
	 * @param gubun		구분(File, Folder)
	 * @param path		Path
	 * @return			ArrayList
	 */
	public static synchronized ArrayList getFileOrFolderLists(String gubun, String path)
	{
		// Synchronized so two callers cannot reset or fill the shared list at the same time.
		alFinderLists = new ArrayList();
		getFileOrFolderListsReal(gubun, path);
		return alFinderLists;
	}

	/**
	 * INI File의 기록시/수정시에 사용 ( 동기식으로 파일 기록 )
	 * @param _fileName
	 * @param _key
	 */
	public static synchronized void setIniValue( String _fileName, String _option, String _key, String _value )
	{
		// Rewrites the whole INI file in memory: lines are trimmed and copied, and the first match
		// of _key inside section [_option] is replaced. If the key is missing, it is inserted
		// before the next section header or at the end of the file. A missing or unreadable file
		// is replaced by a new one holding only the section and the key.
		byte[] b = null;
		boolean bOptionExist = false;
		boolean bKeyExist = false;
		try
		{
			try
			{
				b = getByteArrayOfFile(_fileName);
			}
			catch( Exception e )
			{
			}
			
			if( b != null )
			{
				// Bytes are decoded and later re-encoded with the platform default charset. Output
				// lines always end with CARRIAGE_RETURN, whatever separator the file used before.
				String content = new String(b);
				StringBuffer sb = new StringBuffer();
				String[] arr = getArrayWithCarriageReturn(content);
				int len = arr.length;
				for( int i = 0; i < len; i++ )
				{
					String tmp_str = arr[i].trim();
					if( (tmp_str != null) && tmp_str.length() > 0 )
					{
						String tmp_char = tmp_str.substring(0,1);
						if( (tmp_str.length() > 0) && 
							!("#".equals(tmp_char)) && 
							!(";".equals(tmp_char)))
						{
							// Lines before the matching header are outside the section, so a key
							// of the same name there is left alone.
							if( ( "[" + _option + "]" ).equals(tmp_str) )
							{
								bOptionExist = true;
							}
							
							if( bOptionExist )
							{
								int iPos = tmp_str.indexOf("=");
								if( iPos >= 0 )
								{
									String key = tmp_str.substring(0, iPos).trim();
									if( key.equals(_key) )
									{
										sb.append( _key + "=" + _value );
										// Clearing the section flag after the replacement leaves
										// any later duplicate of the key in that section
										// untouched.
										bOptionExist = false;
										bKeyExist = true;
									}
									else
									{
										sb.append(tmp_str);
									}
								}
								else
								{
									// Reaching another section header while still inside the
									// target section means the key was absent. It is inserted just
									// before that header, so the key stays in its own section.
									if( tmp_str.startsWith("[") && !( "[" + _option + "]" ).equals(tmp_str) )
									{
										sb.append( _key + "=" + _value + CARRIAGE_RETURN );
										bOptionExist = false;
										bKeyExist = true;
									}
									sb.append(tmp_str);
								}
							}
							else
							{
								sb.append(tmp_str);
							}
							
						}
						else
						{
							sb.append(tmp_str);
						}
					}
					// Every line, including comment and blank lines, is followed by
					// CARRIAGE_RETURN, so anything appended below starts on a new line.
					sb.append(CARRIAGE_RETURN);
				}
				
				// A flag still set here means the target section ran to the end of the file, so
				// only the key line is added. Otherwise the section header is written first. For
				// "[db]\nhost=a\n[web]\nport=80" with key "user" in "db", the key is inserted
				// before "[web]" and nothing is appended at the end.
				if( !bKeyExist )
				{
					if( !bOptionExist )
					{
						sb.append( "[" + _option + "]" + CARRIAGE_RETURN );
					}
					sb.append( _key + "=" + _value ); 
				}
				
				makeFile( _fileName, sb.toString().getBytes() );
				return;
				
			}
			
			makeFile( _fileName, ("["+ _option +"]" + CARRIAGE_RETURN + _key + "=" + _value ).getBytes() );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * INI File의 값을 구하기 위해 사용( 동기식으로 파일 읽어옴 )
	 * @param _fileName
	 * @param _key
	 * @return
	 */
	public static synchronized String getIniValue( String _fileName, String _option, String _key)
	{
		// Returns the trimmed text after the first '=' of the first line in [_option] whose
		// trimmed key equals _key. The value may itself contain '=': "url=a=b" gives "a=b". A
		// missing file or key gives "".
		byte[] b = null;
		String ret = "";
		boolean bOptionExist = false;
		try
		{
			// The String overload returns null on failure instead of throwing, so a missing file
			// falls through to "".
			b = JC1FileUtil.getByteArrayOfFile(_fileName);
			if( b != null )
			{
				String content = new String(b);
				String[] arr = getArrayWithCarriageReturn(content);
				int len = arr.length;
				for( int i = 0; i < len; i++ )
				{
					String tmp_str = arr[i].trim();
					if( (tmp_str != null) && tmp_str.length() > 0 )
					{
						String tmp_char = tmp_str.substring(0,1);
						if( (tmp_str.length() > 0) && 
							!("#".equals(tmp_char)) && 
							!(";".equals(tmp_char)))
						{
							// The section flag turns on at the exact header text and off at any
							// other header, so only keys inside the requested section can match.
							// Lines starting with '#' or ';' are skipped.
							if( ( "[" + _option + "]" ).equals(tmp_str) )
							{
								bOptionExist = true;
							}
							
							if( bOptionExist )
							{
								int iPos = tmp_str.indexOf("=");
								if( iPos >= 0 )
								{
									String key = tmp_str.substring(0, iPos).trim();
									if( key.equals(_key) )
									{
										ret = tmp_str.substring(iPos+1).trim();
										return ret;
									}
								}
								else if( tmp_str.startsWith("[") && !( "[" + _option + "]" ).equals(tmp_str) )
								{
									bOptionExist = false;
								}
							}
						}
					}
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * URL(클래스패스가능) 의 내용을 읽어서 String으로 만들어서 리턴함
	 * @param filename
	 * @return
	 */
	public static String getFileStringBuffer(URL filename)
	{
		// Reads the whole URL, which may be a classpath resource, into memory and decodes it with
		// the platform default charset. Any failure returns null, because one_stream is set only
		// on success.
		StringBuffer sf = new StringBuffer();
		String one_stream = null;
		try
		{
			InputStream fileInputStream = null;
			fileInputStream = filename.openStream();

			if (fileInputStream == null)
				return "";

			byte[] buffer = new byte[BUFFER_BLOCK_SIZE];
			int size;
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while((size = fileInputStream.read(buffer)) != -1) 
				baos.write(buffer, 0, size);
			
			sf.append(baos.toString());
			baos.close();
			fileInputStream.close();
			one_stream = sf.toString();
			return one_stream;
		}
		catch (Exception e)
		{
			System.err.println("[JC1DeleteUtil::getFileStringBuffer] Error = " + e.toString());
		}
		return one_stream;
	}

	/**
	 * <pre>
	 * Path와 File명을 나눠주는것을 / 로 사용하기위해
	 * 이와 같은 메소드를 사용
	 * </pre>
	 * @param _path
	 * @param _fileName
	 * @return
	 */
	public static String getDirFullPath( String _path, String _fileName )
	{
		// Joins folder and file name with exactly one '/'. _path must not be empty, because
		// substring(-1) would throw. Backslashes in _fileName are kept as they are.
		_path = getSeperatorWithSlash(_path);
		String strRet = "";
		if( "/".equals(_path.substring(_path.length()-1)) )
		{
			strRet = _path + _fileName;
		}
		else
		{
			strRet = _path + "/" + _fileName;
		}
		
		return strRet;
	}
	
	/**
	 * 라인피드
	 * @param _str
	 * @return
	 */
	public static String[] getArrayWithCarriageReturn( String _str )
	{
		// Splits on CRLF first and falls back to LF when that gives fewer than two parts. "a\nb"
		// therefore splits correctly, while a single CRLF-ended line such as "a\r\n" becomes
		// "a\r". The INI callers trim each line, which removes the stray "\r". Text mixing CRLF
		// and bare LF keeps the LF-separated lines joined.
		String[] arr = null;
		arr = _str.split("\r\n");
		if( arr.length < 2 )
		{
			arr = _str.split("\n");
		}
		return arr;
	}
	
	/**
	 * <pre>
	 * 날짜를 ddir로 넘어온 형식으로 변환
	 * </pre>
	 * @param strDate
	 * @param format
	 * @return
	 */
	public static String getSourceFolderWithPattern(String strDate, String format) 
	{
		
		String ret_date = "";
		String year		= "";
		String month	= "";
		String day 		= "";
		String quarter	= "";
		
		try 
		{
			// Only the first eight characters are used, as yyyyMMdd. Shorter or null input gives
			// "", and a non-numeric month makes parseInt throw, which also ends in "".
			if( strDate != null && strDate.length() >= 8 )
			{
				year 		= strDate.substring(0, 4);
				month		= strDate.substring(4, 6);
				day			= strDate.substring(6, 8);
				// The quarter is two digits with a leading zero: month "11" gives (11+2)/3 = 4, so
				// "04".
				quarter 	= "0" + (((Integer.parseInt(month) + 2) / 3) + "");
				
				// "yyyy" is replaced before "yy" so a four-letter token is not half-replaced into
				// two-digit years. The tokens contain no regex metacharacters, so replaceAll acts
				// as a literal replace.
				ret_date = format.replaceAll("yyyy", year);
				ret_date = ret_date.replaceAll("yy", year.substring(2));
				ret_date = ret_date.replaceAll("MM", month);
				ret_date = ret_date.replaceAll("dd", day);
				ret_date = ret_date.replaceAll("qq", quarter);
				ret_date = ret_date.replaceAll("QQ", quarter);
			} 
			return ret_date;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * <pre>
	 * 입력된 스트링의 길이를 고정시킴
	 * 앞쪽에 빈공백으로 채워줌
	 * </pre>
	 * @param str
	 * @param f_len
	 * @return 길이(f_len) 를 맞추기 위해 앞쪽에 빈공백(Blank)을 채운 문자열
	 */
	public static String getFixedLength(String str, int f_len) {
		String ret = "";
		int in_len = 0;
		// Left-pads with spaces up to f_len, so ("42", 5) gives "   42". Null, empty or already
		// long enough input is returned unchanged and never truncated.
		if(str != null && str.length() != 0 && str.length() < f_len) {
			in_len = str.length();
			for(int i = in_len; i < f_len; i++)
				ret += " ";
	
			ret += str;
			return ret;
		} else {
			return str;
		}
	}
	
	/**
	 * <pre>
	 * 스트링 좌, 우 형식의 길이를 맞춤
	 * (ex: 전문 작성시, 데이터 길이를 맞추고 빈공백을 TAB이나 기타특수문자로 채워줌)
	 * </pre>
	 * @param str
	 * @param f_len
	 * @param add_str
	 * @param add_right_left
	 * @return
	 */
	public static String getFixedLength(String str, int f_len, String add_str, String add_right_left) {
		String ret = "";
		int in_len = 0;
		if(str != null && str.length() != 0 && str.length() < f_len) {
			in_len = str.length();
			// add_str is added once per missing character, so a multi-character pad adds its whole
			// length each time: ("7", 3, "ab", "L") gives "abab7". In both branches the padding
			// ends up in front of str, so ("7", 3, "0", "R") gives "007".
			for(int i = in_len; i < f_len; i++)
			{
				if( "R".equalsIgnoreCase(add_right_left) )
				{
					ret += add_str;
				}
				else
				{
					ret = add_str + ret;
				}
			}
	
			ret += str;
			return ret;
		} else {
			return str;
		}
	}
	 
	/**
	 * <pre>
	 * 폴더 크기 구함
	 * du 리눅스 명령어 사용
	 * </pre>
	 * @param path
	 * @return 폴더 크기
	 */
	public static long getFolderTotalSize(String path)
	{
		long l = 0;
		String openCmd = "";
		// Runs du -k on the path and looks for the output line whose path part equals the argument
		// exactly. The size is in KB and is multiplied by 1024. No matching line, for example when
		// the argument is relative or differs by a trailing slash, gives 0.
		openCmd = "du -k "+ path;
		
		Process p = null;
		InputStream in = null;
		BufferedReader br = null;
		try 
		{
			p = Runtime.getRuntime().exec(openCmd);
			in = p.getInputStream();
			br = new BufferedReader(new InputStreamReader(in));
			String line = "";
			int pos = 0;
			while(true)
			{
				if( (line = br.readLine()) == null )
				{
					break;
				}
				
				line = line.trim();
				// du lines look like "size<whitespace>/path". The first '/' splits size from path,
				// so the path must be absolute. A line "120 /data/x" for path "/data/x" gives 120
				// * 1024 = 122880.
				pos = line.indexOf("/");
				if( pos > 0 )
				{
					System.out.println(" Folder = "+ line.substring(pos).trim());
					System.out.println(" Size = "+ line.substring(0, pos).trim());
					// 하위 폴더를 가져오는 것을 회피하기 위해..
					if( path.equals( line.substring(pos).trim() ))
					{
						try
						{
							br.close();
						}catch( Exception e){}
						try
						{
							in.close();
						}catch( Exception e){}
						p.destroy();
						l = Long.parseLong( line.substring(0, pos).trim() ) * 1024;
						return l;
					}
				}
			}
			br.close();
			in.close();
			p.destroy();
		} 
		catch (Exception e) 
		{
			try
			{
				br.close();
			}catch( Exception e1){}
			try
			{
				in.close();
			}catch( Exception e1){}
			
			if( p != null )
			{
				p.destroy();
			}
			
			return 0;
		}
		finally
		{
			try
			{
				br.close();
			}catch( Exception e1){}
			try
			{
				in.close();
			}catch( Exception e1){}
			
			if( p != null )
			{
				p.destroy();
			}
		}
		
		return l;
	}
	
	/**
	 * <pre>
	 * Bandwidth 계산함
	 * </pre>
	 * @param s				시작시간
	 * @param e				끝시간
	 * @param unit			단위..
	 * @param size			파일크기 또는 부하량
	 * @return BandWidth String 값 리턴
	 */
	public static String getBandWidth(long s, long e, String unit, long size)
	{
		try
		{
			// The elapsed time is in whole seconds, from millisecond timestamps. Anything under
			// one second counts as 1 to avoid dividing by zero.
			long term = (e - s) / 1000;
			if( term == 0 )
				term = 1l;
			
			long unit_cal = 1024l;
			// "K", "M", "G" and "T" pick powers of 1024. An empty unit divides by 1, and any other
			// text keeps 1024. A null unit makes toUpperCase throw, which returns "".
			if( unit == null || unit.length() == 0 )
				unit_cal = 1l;
			if( "K".equalsIgnoreCase(unit) )
				unit_cal = 1024l;
			else if( "M".equalsIgnoreCase(unit) )
				unit_cal = 1024l * 1024l;
			else if( "G".equalsIgnoreCase(unit) )
				unit_cal = 1024l * 1024l * 1024l;
			else if( "T".equalsIgnoreCase(unit) )
				unit_cal = 1024l * 1024l * 1024l * 1024l;
			
			// Integer division throughout. For 10485760 bytes over 2500 ms in "M", the term is 2
			// and the size is 10, so the result is "BandWidth = 5 MB/sec".
			return "BandWidth = " + (size / unit_cal) / term +" "+ unit.toUpperCase() + "B/sec";
		}
		catch(Exception ex)
		{
			return "";
		}
	}
	
	/**
	 * <pre>
	 * cmd 명령으로 실행
	 * </pre>
	 * @param filename 파일명
	 */
	public static void openAttachFile(String filename) 
	{
		// Hands the name to the Windows command interpreter with /c. The process is neither waited
		// on nor read from, and launch errors are only printed.
		String[] openCmd = {"cmd", "/c", filename};
		try 
		{
			Runtime.getRuntime().exec(openCmd);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * <pre>
	 * 파일의 Position 지정후에 파일을 씀(이어받기)
	 * </pre>
	 * @param	bundled_file_name 	Origin File (BundlingFile)
	 * @param	save_file_name 		Link File (SaveFile)
	 * @param	offset 				Origin File Offset (해당 Offset 으로 Linked File Size만큼)
	 * @param	flength				File Length (File 길이만큼 지정)
	 * @return	처리 상태
	 * @throws  Exception
	 */
	public static boolean getFilePartial(String  bundled_file_name, String  save_file_name, String  offset, String  flength) throws Exception 
	{
    	// Copies flength bytes, starting at offset, from the bundled file into a new file. Both
    	// numbers arrive as strings, and a value that does not parse ends in false through the
    	// catch.
    	RandomAccessFile raf = null;
    	FileOutputStream fo  = null;
    	byte[] buffer    = new byte[BUFFER_BLOCK_SIZE];
    	int    bytes_read = 0;
    	boolean isOK = false;
    	long   file_tot_len = 0, sum = 0;
    	long big_size_base = 1024l * 1024l * 5l; // 5 M
	   	try {
	   		 raf = new RandomAccessFile(new File(bundled_file_name), "r");
	    	 raf.seek(Long.parseLong(offset));
	    	 file_tot_len = Long.parseLong(flength);
	    	 fo = new FileOutputStream(save_file_name);
	    	 
	    	 // 클 경우..
	    	 if( file_tot_len > big_size_base)
	    	 {
	    		 buffer = new byte[(int)big_size_base];
		    	 // If the source ends before flength bytes have been read, the loop stops at end
		    	 // of file. The shorter output is still reported as success.
		    	 while( (bytes_read = raf.read( buffer ) ) != -1 )
		    	 {
		    		sum += bytes_read;
		    		if( sum > file_tot_len )
		    		{
		    			bytes_read = (int)(bytes_read - (sum - file_tot_len));
		    		}
		    		fo.write(buffer, 0, bytes_read);
					fo.flush();	 
					if( sum >= file_tot_len )
					{
						break;
					}
		    	 }
	    	 }
	    	 else
	    	 { // 작을경우...
	    		 // For smaller lengths a buffer of exactly flength is filled by one read call, and
	    		 // whatever that call returns is written.
	    		 buffer = new byte[(int)file_tot_len];
	    		 bytes_read  = raf.read( buffer );
	    		 if( bytes_read >= 0 )
		    	 {
	    				raf.close();
	    				raf = null;
	    		 		fo.write(buffer, 0, bytes_read);
		    	 }
	    	 }
    		 fo.flush();	 
			 fo.close();
			 fo = null;		  
			 isOK = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			isOK = false;
		}
		finally
		{
			try
			{
				if(raf != null )
					raf.close();
			}catch (Exception e){}
			raf = null;
			
			try
			{
				if(fo != null )
					fo.close();
			}catch(Exception e){}
			fo  = null;
		}
		return isOK;
	}	
	
	/**
	 * <pre>
	 * 전체 파일중 pos에 해당하는 부분만을 byte[] 리턴 (file seek 방식)
	 * </pre>
	 * @param filePath 			파일위치 path
	 * @param sliceSize 		파일을 잘라가져오는 byte 사이즈
	 * @param idx 				잘라가져올 부분 위치(index)
	 * @return 					partial byte data
	 * @throws Exception 
	 */
	public static byte[] getFileSliceIDX(String filePath, int sliceSize, int idx) throws Exception {
		
		ByteArrayOutputStream baos 		= null;
		RandomAccessFile raf 			= null;
		byte buffer[] 					= null;
		
		int bytesRead 					= 0;
		int sliceCount 					= 0;
		int remainSize 					= 0;
		File fileRef = null;
		
		try {
			File file = new File(filePath);
			if(!file.exists())
				return null;
			
			// Slices are counted as the floor of length / sliceSize, plus one for the remainder. A
			// 10000-byte file cut at 4096 has 3 slices: indexes 0 and 1 return 4096 bytes each,
			// and index 2 reads 1808 bytes from offset 8192.
			int sliceTotal 				= (int)(file.length() / sliceSize);
			int lastSize 				= (int)(file.length() % sliceSize);
			
			if(sliceSize > 0)
				sliceTotal += 1;		// 나머지 마지막 부분처리
			// An empty file is a single slice of size 0, so index 0 returns an empty array.
			if(file.length() == 0){		// 크기가 0 일경우 처리 
				sliceTotal = 1;
				lastSize = 0;
			}
			
			// Only an index starting past the end of the file is rejected. When the length is an
			// exact multiple, for example 8192 with 4096, index 2 passes this check, gets a
			// zero-length buffer and returns an empty array.
			if(file.length() < (sliceSize * idx))
				throw new Exception("getFileSliceIDX >> 파일사이즈 < sliceSize * idx 입니다. ");
			
			// 마지막 sliceIDX
			if(sliceTotal - 1 == idx){
				buffer = new byte[lastSize];
			}else{
				buffer = new byte[sliceSize];
			}
			
			baos = new ByteArrayOutputStream();

			raf = new RandomAccessFile(file,"r");
			
			// One read at the slice offset fills at most the buffer. Only the count actually read
			// is copied to the result.
			raf.seek(sliceSize * idx);
			int cnt = raf.read(buffer);
			
			if(cnt > 0)
				baos.write(buffer, 0, cnt);
			
			baos.flush();
	
			return baos.toByteArray();
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			try{
				if(baos != null)
					baos.close();
			}catch(Exception e){}
			
			try{
				if(raf != null)
					raf.close();
			}catch(Exception e){}
			

			baos 		= null;
			raf 		= null;
		}
	}
	
	
	/**
	 * <pre>
	 * 지정된 위치에 byte array 를 기록.
	 * </pre>
	 * @param filePath 			파일위치 path
	 * @param file_byte 		파일의 partial area
	 * @param sliceSize			파일을 잘라가져오는 사이즈
	 * @param idx				파일을 잘라 넣을 부분 위치(index)
	 * @return					처리결과
	 * @throws Exception 
	 */
	public static boolean makeFileSliceIDX(String filePath, byte[] file_byte, int sliceSize, int idx) throws Exception {
		
		RandomAccessFile raf 		= null;
		File f 									= null;
		
		try {
			f = new File(filePath);
			// "rw" creates the file if it is missing. Each slice goes to sliceSize * idx, so
			// slices fetched by getFileSliceIDX with the same sliceSize can be written back in any
			// order. Writing past the current end makes the file longer.
			raf = new RandomAccessFile(f,"rw");
			raf.seek(sliceSize * idx);
			raf.write(file_byte);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			try{
				if(raf != null)
					raf.close();
			}catch(Exception e){}
			
			raf 	= null;
		}
		return true;
	}
	
	/**
	 * 입력된 기본경로 defaultDir 에 date 를 기준으로 디렉토리 생성 (해당 경로가 있는지 확인후 생성필요시 생성)
	 * @param defaultDir
	 * @param date
	 * @param folderType YMDHMS(년월일시분초) - 순차적으로 적용(YM(년월), YMD(년월일), ... YMDHMS(년월일시분초)
	 * @return
	 */
	public static String makeFolderByDate(String defaultDir, String date, String folderType) {
		// Appends date-derived folders to defaultDir, where date is read as yyyyMMddHHmmss and
		// folderType picks how many parts are used, from Y up to YMDHMS. The folders are created
		// if needed, and the returned path ends in '/'. An unknown type adds nothing, and a date
		// too short for the chosen type throws inside the try, which returns null.
		StringBuffer folderPath=new StringBuffer();
		String fileFullPath=null;
		try {
			StringBuffer tempFolderPath=new StringBuffer();
			if("Y".equalsIgnoreCase(folderType)){
				tempFolderPath.append(date.substring(0,4));
				tempFolderPath.append("/");
			}else if("YM".equalsIgnoreCase(folderType)){
				tempFolderPath.append(date.substring(0,4));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(4,6));
				tempFolderPath.append("/");
			}else if("YMD".equalsIgnoreCase(folderType)){
				tempFolderPath.append(date.substring(0,4));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(4,6));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(6,8));
				tempFolderPath.append("/");
			}else if("YMDH".equalsIgnoreCase(folderType)){
				tempFolderPath.append(date.substring(0,4));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(4,6));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(6,8));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(8,10));
				tempFolderPath.append("/");
			}else if("YMDHM".equalsIgnoreCase(folderType)){
				tempFolderPath.append(date.substring(0,4));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(4,6));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(6,8));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(8,10));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(10,12));
				tempFolderPath.append("/");
			}else if("YMDHMS".equalsIgnoreCase(folderType)){
				tempFolderPath.append(date.substring(0,4));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(4,6));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(6,8));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(8,10));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(10,12));
				tempFolderPath.append("/");
				tempFolderPath.append(date.substring(12,14));
				tempFolderPath.append("/");
			}
			
			// The forced trailing '/' matters for makeFolder: if the path contains a dot,
			// makeFolder cuts at the last '/', which here is the trailing one. For
			// "/srv/a.b/yyyy/MM/" only that slash is dropped and the full folder chain is still
			// created.
			defaultDir=JC1FileUtil.getFilePathLastSplash(getSeperatorWithSlash(defaultDir));
			folderPath.append(defaultDir).append(tempFolderPath.toString());
			
			if(!isDirectory(folderPath.toString())){
				makeFolder(folderPath.toString());			
			}
			fileFullPath = folderPath.toString();
			
		} catch (Exception e) {
			fileFullPath=null;
			e.printStackTrace();
		}
		
		return fileFullPath;
	}
	
	/**
	 * 파일 복사 NIO 이용해서 처리
	 * @param filePath
	 * @param targetPath
	 * @return
	 * @throws Exception
	 */
	public static boolean copyFile(String filePath, String targetPath) throws Exception
	{
		boolean checkFlag = false;
		long fileSize = 0;
		try
		{
			// The target's folder is created first. getFilePath keeps the trailing '/', so
			// makeFolder receives a folder path rather than the file name.
			if( !isDirectory(getFilePath(targetPath)) )
			{
				makeFolder(getFilePath(targetPath));
			}
			
			FileInputStream fis = new FileInputStream(filePath);
			FileOutputStream fos = new FileOutputStream(targetPath);
			
			FileChannel in = fis.getChannel();
			FileChannel out = fos.getChannel();
			// From here on the copy matches copyFile(File, File). The rethrown exception is again
			// caught by the outer catch, so failures come back as false.
			fileSize = fis.available();
			
			try 
			{
				long offs = 0;
				long doneCnt = 0;
				long copyCnt = Math.min(64*1024, fileSize);
				do 
				{
					doneCnt = in.transferTo(offs, copyCnt, out);
					offs += doneCnt;
					fileSize -= doneCnt;
				} while (fileSize > 0);
				checkFlag = true;
			} 
			catch (Exception e) 
			{
				checkFlag = false;
				e.printStackTrace();
				
				throw e;
			}
			finally
			{
				try
				{
					in.close();
				} catch (IOException e) {
				}
				
				try
				{
					out.close();
				} catch (IOException e) {
				}
				
				try
				{
					fis.close();
				} catch (IOException e) {
				}
				
				try
				{
					fos.close();
				} catch (IOException e) {
				}
			}
			
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return checkFlag;
	}
	
	/**
	 * 파일 복사 NIO 이용해서 처리
	 * return filesize
	 * @param filePath
	 * @param targetPath
	 * @return
	 * @throws Exception
	 */
	public static long copyFile2(String filePath, String targetPath) throws Exception
	{
		// Unlike copyFile, exceptions propagate after the finally block closes all four resources.
		// It also creates the target folder first.
		boolean checkFlag = false;
		FileInputStream inputStream	    = null;
		FileOutputStream outputStream   = null;
		FileChannel fcin				= null;
		FileChannel fcout				= null;
		long filecheck = 0;
		try
		{
			if( !isDirectory(getFilePath(targetPath)) )
			{
				makeFolder(getFilePath(targetPath));
			}

			inputStream 		= new FileInputStream(filePath);
			outputStream    	= new FileOutputStream(targetPath);
			fcin					=	inputStream.getChannel();
			fcout					= outputStream.getChannel();
			long size = fcin.size();
			// A single transferTo over the whole source size. The returned value is the count that
			// call reports, which callers can compare with the source size.
			filecheck = fcin.transferTo(0,size,fcout);
			
		}
		catch( Exception e )
		{
			checkFlag = false;
			throw e;
		}
		finally
		{
			try
			{
				if( fcout != null )
					fcout.close();
			} catch (IOException e) {
			}
			
			try
			{
				if( fcin != null )
					fcin.close();
			} catch (IOException e) {
			}
			
			try
			{
				if( outputStream != null )
					outputStream.close();
			} catch (IOException e) {
			}
			
			try
			{
				if( inputStream != null )
					inputStream.close();
			} catch (IOException e) {
			}
		}
		
		return filecheck;
	}
	
	/**
	 * 폴더기준 하위레벨의 모든 파일 List 에 조회
	 * List 에는 파일의 canonical path 문자열들이 저장
	 * @param folderPath
	 * @return
	 * @throws Exception
	 */
	public static List getFileListInFolder(String folderPath) throws Exception {

		// Collects the canonical paths of regular files at every depth below the folder; folders
		// themselves are not listed. Any failure is printed and rethrown wrapped in a new
		// Exception.
		List fileList = new ArrayList();
		try{
			getFileList(fileList,folderPath);
			return fileList;
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	private static void getFileList(List fileList,String folderPath) throws Exception {
		// Paths are normalised to '/' with a trailing '/' so child names can be appended directly.
		folderPath= getFilePathLastSplash(getSeperatorWithSlash(folderPath));
		File dirF = new File(folderPath);
		StringBuffer fileName=null;
        String[] arrFiles = dirF.list();
        File f=null;
        int len=0;
		try {
			// list() returns null for a path that is not a readable folder. The resulting
			// NullPointerException is not an IOException, so it propagates as is until
			// getFileListInFolder wraps it.
			len = arrFiles.length;
			for (int i=0; i<len; i++){
				fileName=new StringBuffer();
				fileName.append(folderPath);
				fileName.append(arrFiles[i]);
				f = new File(fileName.toString());

				if(f.exists()){
					if (f.isFile()){
						fileList.add(f.getCanonicalPath());
					}else if (f.isDirectory()){
						getFileList(fileList,fileName.toString());
					}
				}
			}
		} catch (IOException e) {
			throw new Exception(e);
		}
		
	}
	/**
	 * <pre>
	 * directory 안에 get all file list
	 * </pre>
	 * @param dirPath
	 * @return
	 * @throws Exception
	 */
	public static ArrayList<File> getDirAllFileList(String dirPath, boolean bFileChoi) throws Exception {

		// Recursively collects every regular file below dirPath as File objects. bFileChoi true
		// adds each File as listed, while false adds its absolute form. A missing path, a
		// non-folder or an unreadable listing throws, and each level prints the folder it enters.
		System.out.println("dirPath name ; " + dirPath);
		ArrayList arrFileList 	= new ArrayList();
		// Both slash kinds become the platform separator, and a trailing separator is added before
		// the folder is opened.
		String sysDirPath 		= getSystemPath(dirPath,File.separatorChar);
		sysDirPath				= setLastFilePathSp(sysDirPath,File.separatorChar);
		
		File dirF 				= new File(sysDirPath );
		if( dirF.exists() )
		{
			if( dirF.isDirectory() )
			{
				
				File[] fileList = dirF.listFiles();
				File f			= null;
				if(fileList != null ){
					
					int len = fileList.length;
					for( int i = 0; i < len; i++ )
					{
						f = fileList[i];
						if( f.isDirectory() )
						{
							arrFileList.addAll(getDirAllFileList(f.getAbsolutePath()+File.separator, bFileChoi));
						}else{
							if( bFileChoi ) {  
								arrFileList.add(f);
							}else {		
								arrFileList.add(f.getAbsoluteFile());
							}
							
						}
					}
					return arrFileList;
				}else{
					throw new Exception(dirPath + " is Not exist File");
				}
			}
			else
			{
				throw new Exception(dirPath +  " is Not Directory ");
			}
		}
		else
		{
			throw new Exception( dirPath+ "is Not exist Directory ");
		}
	}
	
	/**
	 *  @param  filePath 
	 *  @return String 
	 *  運營體制別 file path 반환
	 */
	public static String getSystemPath(String filePath, char separatorChat) {

		// Replaces both '\' and '/' with the given character when JC1StringUtil.isNotNull accepts
		// the input. Otherwise the input is returned unchanged.
		if(JC1StringUtil.isNotNull(filePath)){
			filePath = filePath.replace('\\', separatorChat);
    		filePath = filePath.replace('/',separatorChat);
		}
		
		return filePath;
	}
	
	/**
	 * <pre>
	 * 경로 마지막에  separator '/' 가 없으면 세팅
	 * ex > /home/directory =>/home/directory/
	 * </pre>
	 * @param  dirPath 
	 * @return String
	 *  
	 */
	public static String setLastFilePathSp(String dirPath, char separatorChat) {

		if(JC1StringUtil.isNotNull(dirPath)){
			
			String sp = String.valueOf(separatorChat);
			int nIndex= dirPath.lastIndexOf(sp);
			
			// Appends the separator unless it is already the last character: "/home/dir" gives
			// "/home/dir/". An empty string that gets past the check stays empty, because length-1
			// and lastIndexOf are both -1.
			if(dirPath.length()-1!= nIndex){
				dirPath = dirPath +sp;
			}
		}
		return dirPath;
	}
	
	/**
	 * <pre>
	 * 파일의 최종수정일자를 리턴
	 * </pre>
	 * @param	file_name	File Name (Full Path)
	 * @return	파일최종수정일자 (yyyyMMddHHmmss)
	 */
	public static String getFileLastModifiedDate(String file_name)
	{
		// File.lastModified gives 0 for a missing file, so the result is then the start of the
		// epoch, formatted in the JVM's default time zone.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(new File(file_name).lastModified()));
	}
	
	/**
	 * <pre>
	 * 파일의 라인수를 리턴
	 * </pre>
	 * @param	file_name	File Name (Full Path)
	 * @return	라인수
	 */
	public static long getFileLineCount(String file_name)
	{
		LineNumberReader lnr = null;
		long cnt = 0;
		try {
			File file = new File(file_name);
			lnr = new LineNumberReader(new FileReader(file));
			// Skipping to the end makes the reader count line terminators as it goes. A last line
			// without a terminator is not counted: "a\nb" gives 1 and "a\nb\n" gives 2. Any
			// failure, including a missing file, returns 0.
			lnr.skip(Long.MAX_VALUE);
			cnt = lnr.getLineNumber();
			lnr.close();
	    } catch (Exception e) {
			e.printStackTrace();
	    }
		finally {
			try {
				lnr.close();
				lnr = null;
			} catch(Exception e) {}
	    }
		return cnt;
	}
}
