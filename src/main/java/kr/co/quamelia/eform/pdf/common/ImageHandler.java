/*
 * Decodes an image from a file path, a URL or a byte array, redraws it into a new BufferedImage
 * that is resized to given pixels, resized by a percent, or cropped to a rectangle, and encodes
 * the result into a byte array or a file. Each single-image method takes the same path: check the
 * source, decode it (TIF or TIFF files and byte arrays through the JAI "tiff" operation,
 * everything else through ImageIO), draw onto a fresh image whose pixel type getImageType derives
 * from bitLevel and the target extension, then pass it to makeStream or makeFile. Those two send
 * JPEG output through the com.sun JPEG codec with quality and dpi, and other formats through a JAI
 * ImageEncoder set up by getImageEcodeParam. One list method instead joins several byte arrays
 * into a multi-page TIFF or into one image stacked top to bottom. All working state lives in
 * locals, so the shared instance returned by getInstance carries nothing from one call to the
 * next.
 */
package kr.co.quamelia.eform.pdf.common;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;
import com.sun.media.jai.codec.BMPEncodeParam;
import com.sun.media.jai.codec.ByteArraySeekableStream;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageEncodeParam;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.JPEGEncodeParam;
import com.sun.media.jai.codec.PNGEncodeParam;
import com.sun.media.jai.codec.PNMEncodeParam;
import com.sun.media.jai.codec.SeekableOutputStream;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFDecodeParam;
import com.sun.media.jai.codec.TIFFEncodeParam;
import com.sun.media.jai.codec.TIFFField;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.RenderedOp;

import kr.co.quamelia.eform.system.property.EformPropertyList;

/**
 * Each public method prints a failure and rethrows it wrapped in a new Exception, and makeStream,
 * makeFile and getJpegEncoder wrap once more, so the original cause can sit two or three levels
 * down the getCause() chain.
 */
public class ImageHandler
{
	private static final String STANDARD_METADATA_FORMAT = "javax_imageio_1.0";
	
	/**
	 * makeStream and makeFile compare this case-insensitively against the normalized target
	 * extension; "jpg" is rewritten to "JPEG" first, so both spellings reach the JPEG codec, and
	 * an empty or "null" extension falls back to this value.
	 */
	private final String DEFAULT_EXT = "JPEG";
	
	private static ImageHandler service = null;
	
	/**
	 * Runs once during class initialization, so the instance already exists before any caller can
	 * reach getInstance.
	 */
	static
	{
		if (service == null)
		{
			service = new ImageHandler();
		};
	} 

	/**
	 * Returns the instance built at class load; every call gets the same object.
	 */
	public static ImageHandler getInstance()
	{	
		return service;
	}
	
	/**
	 * Scales the whole image at orgPath to exactly width by height pixels, without keeping the
	 * aspect ratio, and returns the encoded bytes. Example: an 800x600 source with width 400 and
	 * height 400 is halved horizontally and shrunk to two thirds vertically. targetExt names the
	 * output format and, with bitLevel, the pixel type; quality and dpi go to the encoder.
	 */
	public byte[] resizeFileImageGetByte(String orgPath, String targetExt, int bitLevel
			,float quality, int width, int height, int dpi) throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;

		File orgFile = null;
		ByteArrayOutputStream baos = null;
		FileSeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;
		Graphics2D graphics = null;
		
		String orgExt = null;
		
		try
		{
			orgFile = new File(orgPath);
			
			// Checked before any stream is opened, so a missing file fails with this message
			// rather than with a decoder error.
			if(!orgFile.exists()) 
			{
				throw new Exception("Original file("+orgPath+") is not exist...plz check file");
			}
			
			// Only the source extension picks the decoder, so a TIFF saved under a .jpg name goes
			// to ImageIO.
			orgExt=getFileExtention(orgPath);

			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				// JAI defers decoding until the image is rendered, so this stream has to stay open
				// past getAsBufferedImage; it is closed in the finally block.
				seekStream = new FileSeekableStream(new RandomAccessFile(orgPath,"r"));
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				// getAsBufferedImage renders the decoded image into memory so it can be drawn with
				// Graphics2D exactly like an ImageIO result.
				orgBufferImage = rendor.getAsBufferedImage();	
			}
			else
			{
				// ImageIO.read returns null when no installed reader recognizes the data.
				orgBufferImage = ImageIO.read(orgFile);
			}

			// A new image starts with every pixel zero, which is black for opaque types and
			// transparent for TYPE_INT_ARGB; a width or height of zero or less makes this
			// constructor throw IllegalArgumentException.
			resizeBufferImage = new BufferedImage(width, height, getImageType(bitLevel, targetExt));	

			graphics = resizeBufferImage.createGraphics();

			// This drawImage overload scales the entire source into the destination rectangle,
			// each axis independently.
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

			// getImageType is called again with the same arguments, so the encoder parameters
			// match the pixel type resizeBufferImage was created with.
			baos=makeStream(getImageType(bitLevel, targetExt), orgBufferImage, resizeBufferImage, targetExt,quality, dpi);

			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			// Wrapping keeps the original exception as the cause; callers see a plain Exception.
			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();	
			}
			// Closed only after rendering, because the JAI operation reads from it until
			// getAsBufferedImage returns.
			if(seekStream != null)
			{
				seekStream.close();
			}
		}
		// baos is non-null here because makeStream either returns a stream or throws, and any
		// throw skips this line.
		return baos.toByteArray();
	}
	/**
	 * Same fixed-size resize as resizeFileImageGetByte for an image at a URL. The URL is always
	 * decoded with ImageIO, so a TIFF at a URL is read only if an installed ImageIO reader handles
	 * it.
	 */
	public byte[] resizeURLImageGetByte(URL urlPath, String targetExt, int bitLevel
			,float quality, int width, int height, int dpi) throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;
		ByteArrayOutputStream baos = null;

		Graphics2D graphics = null;

		try
		{
			// checkUrlFile opens and reads the URL for this check, and ImageIO.read opens it again
			// below, so the resource has to be readable twice.
			if(!checkUrlFile(urlPath))
			{
				throw new Exception("URL file("+urlPath+") is not exist...plz check file");
			}

			// ImageIO.read on a URL opens its own connection and closes it when done, so no stream
			// is tracked for the finally block.
			orgBufferImage = ImageIO.read(urlPath);

			resizeBufferImage = new BufferedImage(width, height, getImageType(bitLevel, targetExt));	
			
			graphics = resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);
			
			baos=makeStream(getImageType(bitLevel, targetExt), orgBufferImage, resizeBufferImage, targetExt,quality, dpi);
			
			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return baos.toByteArray();
	}

	/**
	 * Resizes image bytes held in memory; since a byte array has no file name, orgExt names the
	 * source format and TIF or TIFF selects JAI. quality is an int in this method and is widened
	 * to float when passed to makeStream.
	 */
	public byte[] resizeStreamImageGetByte(byte[] stream, String orgExt, String targetExt ,int bitLevel, int quality, int width, int height , int dpi)throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;
		ByteArrayOutputStream baos = null;
		InputStream inputStream = null;
		Graphics2D graphics = null; 
		SeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;

		try
		{
			// Only null is rejected; an empty array is passed on to the decoder.
			if(stream == null)
			{
				throw new Exception("stream is null...plz check stream");
			}
			
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				// ByteArraySeekableStream gives JAI the random access it needs over the array
				// without writing a temporary file.
				seekStream = new ByteArraySeekableStream(stream);
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				// ByteArrayInputStream reads the caller's array in place; it is closed in the
				// finally block.
				inputStream = new ByteArrayInputStream(stream);
				orgBufferImage = ImageIO.read(inputStream);				
			}

			resizeBufferImage = new BufferedImage(width, height,	getImageType(bitLevel, targetExt));

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

			baos=makeStream(getImageType(bitLevel, targetExt), orgBufferImage, resizeBufferImage, targetExt,quality, dpi);
			
			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(inputStream != null)
			{
				inputStream.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return baos.toByteArray();
	}

	/**
	 * Scales the file's image by percent on both axes, so the aspect ratio holds apart from
	 * truncation. Example: a 1000x750 source at percent 33.3 gives (int)333.0 = 333 by (int)249.75
	 * = 249.
	 */
	public byte[] resizeFileImageByPercentGetByte(String orgPath,String targetExt, int bitLevel, float quality, double percent, int dpi) throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;
		File orgFile = null;
		int width = 0;
		int height = 0;
		ByteArrayOutputStream baos = null;

		Graphics2D graphics = null;
		
		FileSeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;
				
		String orgExt=null;

		try
		{
			orgFile = new File(orgPath);
			if(!orgFile.exists()) 
			{
				throw new Exception("Original file("+orgPath+") is not exist...plz check file");
			}
			
			orgExt=getFileExtention(orgPath);
		
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new FileSeekableStream(new RandomAccessFile(orgPath,"r"));
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				orgBufferImage = ImageIO.read(orgFile);
			}

			// The cast truncates toward zero; a percent small enough to give 0, such as 0.05 on a
			// 1000-pixel side, makes the BufferedImage constructor throw. A null from ImageIO.read
			// fails here with NullPointerException, which the catch wraps.
			width = (int)(orgBufferImage.getWidth() * (percent/100.0));
			height = (int)(orgBufferImage.getHeight() * (percent/100.0));

			resizeBufferImage = new BufferedImage(width, height,getImageType(bitLevel,targetExt));	

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

			baos=makeStream(getImageType(bitLevel,targetExt), orgBufferImage, resizeBufferImage, targetExt, quality,dpi);
			
			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
			if(seekStream != null)
			{
				seekStream.close();
			}
		}
		return baos.toByteArray();
	}
	/**
	 * Percent resize for an image at a URL, returning the encoded bytes; the source is always
	 * decoded with ImageIO.
	 */
	public byte[] resizeURLImageByPercentGetByte(URL urlPath,String targetExt, int bitLevel, float quality, double percent , int dpi) throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;

		int width = 0;
		int height = 0;

		ByteArrayOutputStream baos = null;

		Graphics2D graphics = null;

		try
		{
			if(!checkUrlFile(urlPath))
			{
				throw new Exception("URL file("+urlPath+") is not exist...plz check file");
			}

			orgBufferImage = ImageIO.read(urlPath);

			// Percent is a plain scale factor, so values above 100 enlarge: 200.0 on a 640x480
			// source gives 1280x960.
			width = (int)(orgBufferImage.getWidth() * (percent/100.0));
			height = (int)(orgBufferImage.getHeight() * (percent/100.0));

			resizeBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));	

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

			baos=makeStream(getImageType(bitLevel,targetExt), orgBufferImage, resizeBufferImage, targetExt, quality,dpi);
			
			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return baos.toByteArray();
	}

	/**
	 * In-memory counterpart of the percent resize; quality is a float here, and the JAI seekable
	 * stream is closed in the finally block along with the input stream.
	 */
	public byte[] resizeStreamImageByPercentGetByte(byte[] stream, String orgExt ,String targetExt, int bitLevel, float quality, double percent , int dpi) throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;
		int width = 0;
		int height = 0;
		ByteArrayOutputStream baos = null;
		InputStream inputStream = null;
		SeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;
		
		Graphics2D graphics = null;

		try
		{
			if(stream == null)
			{
				throw new Exception("stream is null...plz check stream");
			}
			
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new ByteArraySeekableStream(stream);
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				inputStream = new ByteArrayInputStream(stream);
				orgBufferImage = ImageIO.read(inputStream);				
			}

			// Width and height come from the decoded image, so orgExt only steers the decoder and
			// never affects the size.
			width = (int)(orgBufferImage.getWidth() * (percent/100.0));
			height = (int)(orgBufferImage.getHeight() * (percent/100.0));

			resizeBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));	

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

			baos=makeStream(getImageType(bitLevel,targetExt), orgBufferImage, resizeBufferImage, targetExt, quality,dpi);

			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(inputStream!=null)
			{
				inputStream.close();	
			}
			if(seekStream != null)
			{
				seekStream.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return baos.toByteArray();
	}


	/**
	 * Copies a width by height rectangle starting at (x, y) of the source, at one-to-one scale,
	 * into a new image and returns it encoded. Example: x=100, y=50, width=200, height=100 copies
	 * source pixels (100,50) to (300,150) onto (0,0) to (200,100) of the result.
	 */
	public byte[] cropFileImageGetByte(String orgPath,String targetExt, int bitLevel, float quality, int x,int y,int width, int height, int dpi) throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage cropBufferImage =null;
		File orgFile = null;

		ByteArrayOutputStream baos = null;

		Graphics2D graphics = null;
	
		
		FileSeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;
				
		String orgExt=null;

		try
		{
			orgFile = new File(orgPath);
			if(!orgFile.exists()) 
			{
				System.out.println("!orgFile.exists()");
				throw new Exception("Original file("+orgPath+") is not exist...plz check file");
			}
			
			orgExt=getFileExtention(orgPath);
		
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new FileSeekableStream(new RandomAccessFile(orgPath,"r"));
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				orgBufferImage = ImageIO.read(orgFile);
			}

			cropBufferImage = new BufferedImage(width, height,	getImageType(bitLevel,targetExt));

			graphics=cropBufferImage.createGraphics();
			
			// The first four coordinates are the destination corners and the last four the source
			// corners; both rectangles are the same size, so nothing is scaled.
			graphics.drawImage(orgBufferImage, 0, 0, width, height, x, y, (x+width), (y+height), null);

			baos=makeStream(getImageType(bitLevel,targetExt), orgBufferImage, cropBufferImage, targetExt,quality, dpi);

			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
			if(seekStream != null)
			{
				seekStream.close();
			}
		}
		return baos.toByteArray();
	}
	/**
	 * Crop of an image at a URL to width by height pixels starting at (x, y), returned as encoded
	 * bytes; decoding always uses ImageIO.
	 */
	public byte[] cropURLImageGetByte(URL urlPath,String targetExt, int bitLevel, float quality, int x,int y,int width, int height, int dpi) throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage cropBufferImage =null;

		ByteArrayOutputStream baos = null;

		Graphics2D graphics = null;

		try
		{
			if(!checkUrlFile(urlPath))
			{
				throw new Exception("URL file("+urlPath+") is not exist...plz check file");
			}

			orgBufferImage = ImageIO.read(urlPath);

			cropBufferImage = new BufferedImage(width, height,	getImageType(bitLevel,targetExt));

			graphics=cropBufferImage.createGraphics();

			graphics.drawImage(orgBufferImage, 0, 0, width, height, x, y, (x+width), (y+height), null);

			baos=makeStream(getImageType(bitLevel,targetExt), orgBufferImage, cropBufferImage, targetExt,quality, dpi);

			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return baos.toByteArray();
	}

	/**
	 * Crop of in-memory image bytes, with orgExt choosing JAI for TIF or TIFF and ImageIO
	 * otherwise.
	 */
	public byte[] cropStreamImageGetByte(byte[] stream, String orgExt, String targetExt ,int bitLevel, float quality, int x,int y,int width, int height , int dpi) throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage cropBufferImage = null;
		ByteArrayOutputStream baos = null;

		InputStream inputStream = null;
		
		Graphics2D graphics = null; 

		SeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;

		try
		{
			if(stream == null)
			{
				throw new Exception("stream is null...plz check stream");
			}
			
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new ByteArraySeekableStream(stream);
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				inputStream = new ByteArrayInputStream(stream);
				orgBufferImage = ImageIO.read(inputStream);				
			}

			cropBufferImage = new BufferedImage(width, height,	getImageType(bitLevel,targetExt));

			graphics=cropBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, x, y, (x+width), (y+height), null);

			baos=makeStream(getImageType(bitLevel,targetExt), orgBufferImage, cropBufferImage, targetExt,quality, dpi);

			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
	
			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(inputStream!=null)
			{
				inputStream.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return baos.toByteArray();
	}
	/**
	 * Performs the same crop as cropStreamImageGetByte, with the drawImage coordinates held in
	 * named locals.
	 */
	public byte[] cropStreamImageGetByteWithPDF(byte[] stream, String orgExt, String targetExt ,int bitLevel, float quality, int x,int y,int width, int height , int dpi) throws Exception
	{
		BufferedImage orgBufferImage = null;
		BufferedImage cropBufferImage = null;
		ByteArrayOutputStream baos = null;

		InputStream inputStream = null;
		
		Graphics2D graphics = null; 

		SeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;

		try
		{
			if(stream == null)
			{
				throw new Exception("stream is null...plz check stream");
			}
			
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new ByteArraySeekableStream(stream);
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				inputStream = new ByteArrayInputStream(stream);
				orgBufferImage = ImageIO.read(inputStream);				
			}

			cropBufferImage = new BufferedImage(width, height,	getImageType(bitLevel,targetExt));

			graphics=cropBufferImage.createGraphics();
			// 원본의 (x, y)부터 width x height 영역을 대상 이미지의 (0, 0)에 그린다
			int iStartX		= 0;
			int iStartY		= 0;
			int iStartWidth = width;
			int iStartHeight= height;
			// The iEnd values are the source rectangle, not an end of the destination: x=10, y=20,
			// width=100, height=50 reads source (10,20) to (110,70).
			int iEndX		= x;
			int iEndY		= y;
			int iEndWidth	= (x + width);
			int iEndHeight	= (y + height);			
			graphics.drawImage(orgBufferImage, iStartX, iStartY, iStartWidth, iStartHeight, iEndX, iEndY, iEndWidth, iEndHeight, null);

			baos=makeStream(getImageType(bitLevel,targetExt), orgBufferImage, cropBufferImage, targetExt,quality, dpi);

			if(baos != null)
			{
				if(baos.size() > 0)
				{
					baos.flush();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
	
			throw new Exception(e);
		}
		finally
		{
			if(baos != null)
			{
				baos.close();
			}
			if(inputStream!=null)
			{
				inputStream.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return baos.toByteArray();
	}
	
	/**
	 * Fixed-size resize written to targetPath, where targetPath's extension decides the output
	 * format. It returns true once makeFile has written and flushed the file; every failure throws
	 * instead of returning false.
	 */
	public boolean resizeFileImageToFile(String orgPath, String targetPath, int bitLevel, float quality, int width, int height, int dpi) throws Exception
	{
		boolean checkFlag = false;

		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;
		File orgFile = null;

		Graphics2D graphics = null;
		
		FileSeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;
		
		String orgExt = null;
		String targetExt = null;

		try
		{
			orgFile = new File(orgPath);
			if(!orgFile.exists()) 
			{
				throw new Exception("Original file("+orgPath+") is not exist...plz check file");
			}

			// The target folder is prepared before anything is decoded; a false result stops the
			// call before the source is read.
			if(!makeFolder(targetPath))
			{
				throw new Exception("Resize file folder can't make...plz check folder..");
			}
			
			// targetExt keeps the raw case, such as "tif" or "jpg"; getImageType compares it
			// case-insensitively, and makeFile reads the extension again from targetPath itself.
			targetExt=getFileExtention(targetPath);
			
			orgExt=getFileExtention(orgPath);
			
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new FileSeekableStream(new RandomAccessFile(orgPath,"r"));
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				orgBufferImage = ImageIO.read(orgFile);
			}

			resizeBufferImage = new BufferedImage(width, height,getImageType(bitLevel,targetExt));	

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

			// The pixel type is computed again from the same bitLevel and targetExt, so it matches
			// resizeBufferImage when getImageEcodeParam picks TIFF compression.
			checkFlag=makeFile(getImageType(bitLevel,targetExt), resizeBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(graphics!=null)
			{
				graphics.dispose();
			}
			if(seekStream != null)
			{
				seekStream.close();
			}
		}
		return checkFlag;
	}
	/**
	 * Fixed-size resize of an image at a URL written to targetPath; returns true after makeFile
	 * succeeds and throws on any failure.
	 */
	public boolean resizeURLImageToFile(URL urlPath, String targetPath, int bitLevel, float quality,int width, int height, int dpi) throws Exception
	{
		boolean checkFlag = false;

		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;

		Graphics2D graphics = null;
		
		String targetExt=null;

		try
		{
			if(!checkUrlFile(urlPath))
			{
				throw new Exception("URL file("+urlPath+") is not exist...plz check file");
			}
	
			// Folder creation comes before the URL is decoded, so an unwritable target fails
			// without reading the image.
			if(!makeFolder(targetPath))
			{
				throw new Exception("Resize file folder can't make...plz check folder..");
			}
			
			targetExt=getFileExtention(targetPath);

			orgBufferImage = ImageIO.read(urlPath);

			resizeBufferImage = new BufferedImage(width, height,getImageType(bitLevel,targetExt));	

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

			checkFlag=makeFile(getImageType(bitLevel,targetExt), resizeBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return checkFlag;
	}

	/**
	 * Fixed-size resize of in-memory bytes written to targetPath; orgExt picks the decoder and
	 * targetPath's extension the encoder.
	 */
	public boolean resizeStreamImageToFile(byte[] stream, String orgExt, String targetPath,	int bitLevel, float quality, int width, int height, int dpi) throws Exception
	{
		boolean checkFlag = false;
		
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;

		InputStream inputStream = null;
		
		Graphics2D graphics = null;
		
		SeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;

		String targetExt = null;

		try
		{
			if(stream == null)
			{
				throw new Exception("InputStream is null...plz check InputStream");
			}

			// makeFolder runs before decoding so a bad target path fails early with its own
			// message.
			if(!makeFolder(targetPath))
			{
				throw new Exception("Resize file folder can't make...plz check folder..");
			}
			
			targetExt=getFileExtention(targetPath);

			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new ByteArraySeekableStream(stream);
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				inputStream = new ByteArrayInputStream(stream);
				orgBufferImage = ImageIO.read(inputStream);				
			}

			resizeBufferImage = new BufferedImage(width, height,getImageType(bitLevel,targetExt));	

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

			checkFlag=makeFile(getImageType(bitLevel,targetExt), resizeBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{	
			if(inputStream != null)
			{
				inputStream.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return checkFlag;
	}

	/**
	 * Percent resize of the file at orgPath written to targetPath. Example: a 2480x3508 page at
	 * percent 50.0 is written as 1240x1754.
	 */
	public boolean resizeFileImageByPercentToFile(String orgPath, String targetPath, int bitLevel, float quality, double percent, int dpi) throws Exception
	{
		boolean checkFlag = false;
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;

		File orgFile = null;

		int width = 0;
		int height = 0;

		Graphics2D graphics = null;

		FileSeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;

		String orgExt = null;		
		String targetExt = null;

		try
		{
			orgFile = new File(orgPath);
			
			if(!orgFile.exists())
			{
				throw new Exception("Original file("+orgPath+") is not exist...plz check file");
			}

			if(!makeFolder(targetPath))
			{
				throw new Exception("Resize file folder can't make...plz check folder..");
			}

			targetExt=getFileExtention(targetPath);
			orgExt=getFileExtention(orgPath);
			
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new FileSeekableStream(new RandomAccessFile(orgPath,"r"));
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				orgBufferImage = ImageIO.read(orgFile);
			}

			// Size derives from the decoded source, so a TIFF decoded through JAI and an ImageIO
			// image follow the same truncating rule.
			width = (int)(orgBufferImage.getWidth() * (percent/100.0));
			height = (int)(orgBufferImage.getHeight() * (percent/100.0));

			resizeBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

			checkFlag=makeFile(getImageType(bitLevel,targetExt), resizeBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(graphics!=null)
			{
				graphics.dispose();
			}
			if(seekStream != null)
			{
				seekStream.close();
			}
		}
		return checkFlag;
	}
	/**
	 * Percent resize of an image at a URL written to targetPath; returns true after makeFile
	 * succeeds and throws on any failure.
	 */
	public boolean resizeURLImageByPercentToFile(URL urlPath, String targetPath, int bitLevel, float quality,double percent, int dpi) throws Exception
	{
		boolean checkFlag = false;
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;

		Graphics2D graphics = null;

		String targetExt = null;

		int width = 0;
		int height = 0;

		try
		{
			if(!checkUrlFile(urlPath))
			{
				throw new Exception("URL file("+urlPath+") is not exist...plz check file");
			}

			if(!makeFolder(targetPath))
			{
				throw new Exception("Resize file folder can't make...plz check folder..");
			}

			targetExt=getFileExtention(targetPath);
			
			orgBufferImage = ImageIO.read(urlPath);

			width = (int)(orgBufferImage.getWidth() * (percent/100.0));
			height = (int)(orgBufferImage.getHeight() * (percent/100.0));

			resizeBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);
			
			checkFlag=makeFile(getImageType(bitLevel,targetExt), resizeBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return checkFlag;
	}
	/**
	 * Percent resize of in-memory bytes written to targetPath; orgExt picks the decoder and the
	 * path's extension the output format.
	 */
	public boolean resizeStreamImageByPercentToFile(byte[] stream, String orgExt, String targetPath, int bitLevel, float quality,double percent, int dpi) throws Exception
	{
		 boolean checkFlag = false;
		 BufferedImage orgBufferImage = null;
		 BufferedImage resizeBufferImage = null;
		 InputStream inputStream = null;

		 int width = 0;
		 int height = 0;

		 Graphics2D graphics = null;

		 SeekableStream seekStream = null;
		 TIFFDecodeParam decodeParam = null;
		 ParameterBlock params = null;
		 RenderedOp rendor = null;

		 String targetExt = null;

		 try
		 {
			 if(stream == null)
			 {
				 throw new Exception("InputStream is null...plz check InputStream");
			 }
	
			 if(!makeFolder(targetPath))
			 {
				 throw new Exception("Resize file folder can't make...plz check folder..");
			 }
			
			 targetExt=getFileExtention(targetPath);
			
			 if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			 {
				 seekStream = new ByteArraySeekableStream(stream);
				 decodeParam = new TIFFDecodeParam();
				 decodeParam.setDecodePaletteAsShorts(true);
				 params = new ParameterBlock();
				 params.add(seekStream);
				 rendor = JAI.create("tiff",params);

				 orgBufferImage = rendor.getAsBufferedImage();
			 }
			 else
			 {
				 inputStream = new ByteArrayInputStream(stream);
				 orgBufferImage = ImageIO.read(inputStream);
			 }

			 // A null from ImageIO.read, for bytes no reader recognizes, fails here with
			 // NullPointerException and is wrapped by the catch.
			 width = (int)(orgBufferImage.getWidth() * (percent/100.0));
			 height = (int)(orgBufferImage.getHeight() * (percent/100.0));

			 resizeBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));

			 graphics=resizeBufferImage.createGraphics();
			 graphics.drawImage(orgBufferImage, 0, 0, width, height, null);
			
			 checkFlag=makeFile(getImageType(bitLevel,targetExt), resizeBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);	
		}
		finally
		{
			if(inputStream != null)
			{
				inputStream.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return checkFlag;
	}

	/**
	 * Overload taking explicit width and height: the decoded image is scaled to exactly those
	 * pixels and written to targetPath in the format of its extension.
	 */
	public boolean resizeStreamImageByPercentToFile(byte[] stream, String orgExt, String targetPath, int bitLevel, float quality,double percent, int dpi,int width, int height) throws Exception
	{
		boolean checkFlag = false;
		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;
		InputStream inputStream = null;

		Graphics2D graphics = null;

		SeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;
		
		String targetExt = null;

		try
		{
			if(stream == null)
			{
				throw new Exception("InputStream is null...plz check InputStream");
			}

			if(!makeFolder(targetPath))
			{
				throw new Exception("Resize file folder can't make...plz check folder..");
			}
			
			targetExt=getFileExtention(targetPath);
			
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new ByteArraySeekableStream(stream);
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				inputStream = new ByteArrayInputStream(stream);
				orgBufferImage = ImageIO.read(inputStream);				
			}

			// The requested width and height are used as given; zero or negative values make the
			// constructor throw.
			resizeBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));

			graphics=resizeBufferImage.createGraphics();
			graphics.drawImage(orgBufferImage, 0, 0, width, height, null);
			
			checkFlag=makeFile(getImageType(bitLevel,targetExt), resizeBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(inputStream!=null)
			{
				inputStream.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return checkFlag;
	}
	
	/**
	 * Decodes every byte array in streamList, scales each by percent, and writes them to one file
	 * at targetPath. A TIFF target gets one page per array in list order; any other target gets
	 * one image with the scaled pieces stacked top to bottom. Example: three arrays written to
	 * out.tif give a primary page plus two extra pages; written to out.png they give one image
	 * whose pieces start at y = 0, h1 and h1 + h2, where h1 and h2 are the first two scaled
	 * heights.
	 */
	public boolean resizeListStreamImageByPercentToFile(List streamList, String orgExt, String targetPath, int bitLevel, float quality, double percent , int dpi) throws Exception
	{	
		boolean checkFlag = false;

		BufferedImage orgBufferImage = null;
		BufferedImage resizeBufferImage = null;
		BufferedImage resizeTmpBufferImage = null;
		BufferedImage tempBufferImage = null;
		
		List buffImageList = null;
		
		InputStream inputStream = null;

		int orgTotalHeight = 0;
		int width = 0;
		int height = 0;
		int drawHeight = 0;
		int imgCnt = 0;
		
		Graphics2D graphics = null;

		SeekableStream seekStream = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;

		String targetExt = null;
		
		byte[] stream = null;
		
		PlanarImage op = null;          
		TIFFEncodeParam tiffParams = null;
		FileOutputStream out = null;
		TIFFDecodeParam decodeParam = null;
		                
		try
		{

			if(streamList != null && streamList.size() > 0)
			{
				imgCnt=streamList.size();

				buffImageList = new ArrayList();
				
				// The folder is created once for the whole list, before any stream is decoded.
				if(!makeFolder(targetPath))
				{
					throw new Exception("Resize file folder can't make...plz check folder..");
				}
				else
				{
		            // TIF is rewritten to TIFF; orgExt JPG becomes JPEG only in the else branch,
		            // that is, when the target is not TIF.
		            targetExt=getFileExtention(targetPath);
		        
					if("TIF".equalsIgnoreCase(targetExt))
					{
						targetExt="TIFF";
					}
					else if("JPG".equalsIgnoreCase(orgExt)){
						
						orgExt="JPEG";
					}
				}

				for(int i=0;i<imgCnt;i++)
				{
					// Each element has to be a byte[], or the cast throws; a null element stops
					// the whole call with its 1-based position in the message, so a null third
					// element reports 3.
					stream = (byte[])streamList.get(i);
					
					if(stream == null)
					{
						throw new java.lang.Exception((i+1)+" Stream is null please check ...");
					}

					// A TIFF source is decoded through JAI whatever the target is; the other two
					// branches both decode with ImageIO.
					if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
					{
						seekStream = new ByteArraySeekableStream(stream);
						decodeParam = new TIFFDecodeParam();
						decodeParam.setDecodePaletteAsShorts(true);
						params = new ParameterBlock();
						params.add(seekStream);
						rendor = JAI.create("tiff",params);
						
						orgBufferImage = rendor.getAsBufferedImage();
						
						width = (int)(orgBufferImage.getWidth() * (percent/100.0));
						height = (int)(orgBufferImage.getHeight() * (percent/100.0));
						
						resizeTmpBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));
						
						graphics=resizeTmpBufferImage.createGraphics();
						graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

						// Resized pages are kept in list order; they later become the TIFF pages
						// or the stacked pieces.
						buffImageList.add(resizeTmpBufferImage);

						// orgTotalHeight sums the unscaled source heights, for example 1000 + 800
						// = 1800, and is scaled once after the loop.
						orgTotalHeight+=orgBufferImage.getHeight();
						params =null;
					}
					else if("TIF".equalsIgnoreCase(targetExt) || "TIFF".equalsIgnoreCase(targetExt))
					{
						inputStream = new ByteArrayInputStream(stream);
						orgBufferImage = ImageIO.read(inputStream);
						
						width = (int)(orgBufferImage.getWidth() * (percent/100.0));
						height = (int)(orgBufferImage.getHeight() * (percent/100.0));
						                                                             
						resizeTmpBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));
						
						graphics=resizeTmpBufferImage.createGraphics();
						graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

						buffImageList.add(resizeTmpBufferImage);

						orgTotalHeight+=orgBufferImage.getHeight();
						params =null;
					}
					else
					{
						inputStream = new ByteArrayInputStream(stream);
						orgBufferImage = ImageIO.read(inputStream);
						
						width = (int)(orgBufferImage.getWidth() * (percent/100.0));
						height = (int)(orgBufferImage.getHeight() * (percent/100.0));
						
				    
						resizeTmpBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));
						
						graphics=resizeTmpBufferImage.createGraphics();
						
						graphics.drawImage(orgBufferImage, 0, 0, width, height, null);

						buffImageList.add(resizeTmpBufferImage);

						orgTotalHeight+=orgBufferImage.getHeight();						
					}
					
				}
				
				width = (int)(orgBufferImage.getWidth() * (percent/100.0));
				// The stacked image's height is the percent of the summed source heights: 1800 at
				// 50.0 gives 900.
				height = (int)(orgTotalHeight * (percent/100.0));

				if("TIF".equalsIgnoreCase(targetExt) || "TIFF".equalsIgnoreCase(targetExt))
				{
					tiffParams = new TIFFEncodeParam();   
	
					// From here on bitLevel holds the BufferedImage type, which is why it is
					// compared with TYPE_ constants below.
					bitLevel = getImageType(bitLevel, targetExt);
					
					// Compression follows the page pixel type as in getImageEcodeParam, but
					// without the EformPropertyList.EFORM_PDF_OPENJDK_USE check, so gray and RGB
					// pages get JPEG_TTN2 in every case.
					if(bitLevel == BufferedImage.TYPE_BYTE_BINARY)
					{
						tiffParams.setCompression(TIFFEncodeParam.COMPRESSION_GROUP4);
					}
					else if(bitLevel == BufferedImage.TYPE_BYTE_GRAY)
					{
						tiffParams.setCompression(TIFFEncodeParam.COMPRESSION_JPEG_TTN2);
					}
					else if(bitLevel == BufferedImage.TYPE_USHORT_GRAY)
					{
						tiffParams.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);
					}
					else if(bitLevel == BufferedImage.TYPE_INT_RGB)
					{
						tiffParams.setCompression(TIFFEncodeParam.COMPRESSION_JPEG_TTN2);
					}
					else if(bitLevel == BufferedImage.TYPE_INT_ARGB)
					{
						tiffParams.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);
					}   
					else
					{
						tiffParams.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);
					}

					// Two rational TIFF fields, tags 282 and 283, each declared with count 1 and
					// holding dpi over 1, for example 300/1 for dpi 300; the second row of each
					// array stays zero.
					TIFFField[] targetExtraFields = new TIFFField[2];
					long[][] value1 = {{dpi,1},new long[2]};
					targetExtraFields[0] = new TIFFField(282,TIFFField.TIFF_RATIONAL,1,value1);
					long[][] value2 = {{dpi,1},new long[2]};
			    	targetExtraFields[1] = new TIFFField(283,TIFFField.TIFF_RATIONAL,1,value2);
					tiffParams.setExtraFields(targetExtraFields);
					
					// The first page is the one passed to encode, and removing it leaves the
					// remaining pages for setExtraImages, so a one-element list gives a
					// single-page TIFF.
					resizeBufferImage = (BufferedImage)buffImageList.get(0);

					buffImageList.remove(0);

					tiffParams.setExtraImages(buffImageList.iterator());
     
					// The file stream is closed in the finally block after encode has written
					// every page.
					out = new FileOutputStream(targetPath);  
					
					ImageEncoder imageEn = ImageCodec.createImageEncoder("TIFF", out, tiffParams);
					imageEn.encode(resizeBufferImage);

					checkFlag = true;
				}
				else
				{
					// JPG becomes JPEG here; getImageType already treats both alike, and makeFile
					// reads the extension again from targetPath.
					if("JPG".equalsIgnoreCase(targetExt))
			    	{
						targetExt="JPEG";
			    	}
					
	 	 			resizeBufferImage = new BufferedImage(width, height, getImageType(bitLevel,targetExt));
					graphics=resizeBufferImage.createGraphics();

					// Each page is drawn at its own scaled size, starting where the previous one
					// ended; drawHeight starts at 0 and grows by each page's height.
					for(int i=0;i<imgCnt;i++)
					{
						tempBufferImage = (BufferedImage)buffImageList.get(i);

						graphics.drawImage(tempBufferImage, 0, drawHeight, tempBufferImage.getWidth(), tempBufferImage.getHeight(), null);

						drawHeight+=tempBufferImage.getHeight();
					}
					
					// makeFile chooses JPEG or a JAI encoder from targetPath's extension, as in
					// the single-image methods.
					checkFlag=makeFile(getImageType(bitLevel,targetExt), resizeBufferImage, targetPath, quality, dpi);
				}
			}
			else
			{
				// Reached for a null list and for an empty one alike.
				throw new java.lang.Exception("Stream List is null or count is Zeor...plz check Stream List");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new java.lang.Exception(e);
		}
		finally
		{
			if(inputStream != null)
			{
				inputStream.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();
			}
			
			if(out != null)
			{
				out.close();
			}
			
			if(op != null)
			{
				op.dispose();
			}
			
			if(seekStream != null)
			{
				seekStream.close();
			}
			
			// Releases the JAI resources held by the last TIFF decode, if any source was a TIFF.
			if(rendor != null)
			{
				rendor.dispose();
			}
		}

		return checkFlag;
	}

	/**
	 * Crops a width by height rectangle starting at (x, y) from the file at orgPath and writes it,
	 * unscaled, to targetPath in the format of its extension; returns true on success and throws
	 * on any failure.
	 */
	public boolean cropFileImageToFile(String orgPath, String targetPath, int bitLevel, float quality, int x,int y, int width, int height, int dpi) throws java.lang.Exception
	{
		boolean checkFlag = false;

		BufferedImage orgBufferImage = null;
		BufferedImage cropBufferImage =null;
		File orgFile = null;
		String targetExt = null;

		Graphics2D graphics = null;
		
		FileSeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;
		
		String orgExt = null;
		
		try
		{
			orgFile = new File(orgPath);

			if(!orgFile.exists())
			{
				throw new java.lang.Exception("Original file("+orgPath+") is not exist...plz check file");
			}

			if(!makeFolder(targetPath))
			{
				throw new java.lang.Exception("Resize file folder can't make...plz check folder..");
			}
			targetExt=getFileExtention(targetPath);
			orgExt=getFileExtention(orgPath);
			
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new FileSeekableStream(new RandomAccessFile(orgPath,"r"));
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				orgBufferImage = ImageIO.read(orgFile);
			}

			cropBufferImage = new BufferedImage(width, height,getImageType(bitLevel,targetExt));
			graphics=cropBufferImage.createGraphics();
			// Destination and source rectangles have the same size, so the region is copied one
			// pixel to one pixel.
			graphics.drawImage(orgBufferImage, 0, 0, width, height, x, y, (x+width), (y+height), null);

			checkFlag=makeFile(getImageType(bitLevel,targetExt), cropBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(graphics!=null)
			{
				graphics.dispose();	
			}
			if(seekStream != null)
			{
				seekStream.close();
			}
		}
		return checkFlag;
	}
	/**
	 * Crop of an image at a URL written to targetPath; the URL is checked, the folder prepared,
	 * then the image decoded with ImageIO.
	 */
	public boolean cropURLImageToFile(URL urlPath, String targetPath, int bitLevel, float quality, int x, int y,int width, int height, int dpi) throws Exception
	{
		boolean checkFlag = false;

		BufferedImage orgBufferImage = null;
		BufferedImage cropBufferImage =null;

		Graphics2D graphics = null;

		String targetExt=null;

		try
		{
			if(!checkUrlFile(urlPath))
			{
				throw new Exception("URL file("+urlPath+") is not exist...plz check file");
			}

			if(!makeFolder(targetPath))
			{
				throw new Exception("Crop file folder can't make...plz check folder..");
			}

			targetExt=getFileExtention(targetPath);
			
			orgBufferImage = ImageIO.read(urlPath);

			cropBufferImage = new BufferedImage(width, height,getImageType(bitLevel,targetExt));	

			graphics=cropBufferImage.createGraphics();

			graphics.drawImage(orgBufferImage, 0, 0, width, height, x, y, (x+width), (y+height), null);

			checkFlag=makeFile(getImageType(bitLevel,targetExt), cropBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(graphics!=null)
			{
				graphics.dispose();
			}
		}
		return checkFlag;
	}
	/**
	 * Crop of in-memory image bytes written to targetPath; orgExt picks JAI for TIF or TIFF and
	 * ImageIO otherwise.
	 */
	public boolean cropStreamImageToFile(byte[] stream, String orgExt, String targetPath, int bitLevel, float quality, int x, int y, int width, int height, int dpi) throws Exception
	{
		boolean checkFlag = false;

		BufferedImage orgBufferImage = null;
		BufferedImage cropBufferImage =null;
		InputStream inputStream = null;

		Graphics2D graphics = null;
		
		SeekableStream seekStream = null;
		TIFFDecodeParam decodeParam = null;
		ParameterBlock params = null;
		RenderedOp rendor = null;
		
		String targetExt=null;

		try
		{
			if(stream == null)
			{
				throw new Exception("InputStream is null...plz check InputStream");
			}

			if(!makeFolder(targetPath))
			{
				throw new Exception("Crop file folder can't make...plz check folder..");
			}
			
			targetExt=getFileExtention(targetPath);
			
			if("TIF".equalsIgnoreCase(orgExt) || "TIFF".equalsIgnoreCase(orgExt))
			{
				seekStream = new ByteArraySeekableStream(stream);
				decodeParam = new TIFFDecodeParam();
				decodeParam.setDecodePaletteAsShorts(true);
				params = new ParameterBlock();
				params.add(seekStream);
				rendor = JAI.create("tiff",params);

				orgBufferImage = rendor.getAsBufferedImage();
			}
			else
			{
				inputStream = new ByteArrayInputStream(stream);
				orgBufferImage = ImageIO.read(inputStream);				
			}

			cropBufferImage = new BufferedImage(width, height,getImageType(bitLevel,targetExt));	

			graphics=cropBufferImage.createGraphics();

			graphics.drawImage(orgBufferImage, 0, 0, width, height, x, y, (x+width), (y+height), null);

			checkFlag=makeFile(getImageType(bitLevel,targetExt), cropBufferImage, targetPath, quality, dpi);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			if(inputStream != null)
			{
				inputStream.close();
			}
			if(graphics!=null)
			{
				graphics.dispose();	
			}
		}
		return checkFlag;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//Private 영역////////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private boolean makeFolder(String filePath)
	{
		// Makes sure the parent folder of filePath exists and returns true if it already did or
		// was created. When the first mkdirs returns false and the folder is still missing, one
		// more mkdirs is tried and its result is returned. Example: for out/a/b/page.jpg the
		// folder out/a/b is created together with any missing parents.
		boolean checkFlag = false;
		File file = new File(filePath);
		File folder = new File(file.getParent());
		
		if(!folder.exists())
		{
			checkFlag = folder.mkdirs();
			
			if(!checkFlag)
			{
				System.out.println("can't make foler1("+folder.getPath()+")...........");
			}
		
			if(!checkFlag && !folder.exists())
			{
				checkFlag = folder.mkdirs();
				
				if(!checkFlag)
				{
					System.out.println("can't make foler2("+folder.getPath()+")...........");
				}
			}
		}
		else
		{
			checkFlag = true;
		}

		return checkFlag;
	}
	
	/**
	 * Returns true only when URL.getContent returns a non-null object; any exception, such as an
	 * unreachable host or a missing resource, is printed and reported as false rather than thrown.
	 */
	private boolean checkUrlFile(URL url)
	{
		boolean checkFlag = false;
		Object object = null;

		try
		{
			object = url.getContent();

			if(object != null)
			{
				checkFlag = true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return checkFlag;
	}

	/**
	 * Encodes editBufferImage into a new in-memory stream in the format named by targetExt and
	 * returns it. Empty, null or the text "null" falls back to JPEG; jpg maps to JPEG and TIF to
	 * TIFF. JPEG goes through getJpegEncoder so quality and dpi reach the JPEG header; other
	 * formats are wrapped in a JAI RenderedOp and encoded with parameters from getImageEcodeParam,
	 * whose compression choice relies on imageType matching editBufferImage.
	 */
	private ByteArrayOutputStream makeStream(int imageType, BufferedImage orgBufferImage, BufferedImage editBufferImage, String targetExt, float quality ,int dpi) throws Exception
	{
		ParameterBlock pb = null;
		OutputStream tempStream = null;
		ByteArrayOutputStream resizeStream = null;
		SeekableOutputStream seekResizeStrem = null;
		ImageEncoder encoder = null;
		RenderedOp render = null;


		try
		{
			if((targetExt == null || "".equals(targetExt)) || "null".equalsIgnoreCase(targetExt))
			{
				targetExt = DEFAULT_EXT;
			}
			else
			{
				if("jpg".equalsIgnoreCase(targetExt))
		    	{
					targetExt="JPEG";
		    	}
				else if("TIF".equalsIgnoreCase(targetExt))
		    	{
					targetExt="TIFF";
		    	}
			}	
			 
		    if(DEFAULT_EXT.equalsIgnoreCase(targetExt))
		    {
		    	resizeStream=new ByteArrayOutputStream();
		    	getJpegEncoder(resizeStream, editBufferImage, quality, dpi); 
			}
		    else
		    {
		    	pb = new ParameterBlock();
		    	pb.addSource(editBufferImage);
		    				    		
		    	// A "translate" with only a source and no offsets wraps the BufferedImage as a
		    	// RenderedOp without moving it, which is the form handed to the JAI encoder.
		    	render = JAI.create("translate", pb);

				resizeStream=new ByteArrayOutputStream();

				// targetExt is passed as the codec format name, for example TIFF after the TIF
				// rewrite, or PNG or BMP.
				encoder = ImageCodec.createImageEncoder(targetExt, resizeStream, getImageEcodeParam(imageType, targetExt,quality, dpi));
				
		    	encoder.encode(render);
		    }
		    
		    resizeStream.flush();
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally
		{
			// Closing has no effect on a ByteArrayOutputStream, so callers can still call
			// toByteArray on the returned stream.
			if(resizeStream != null)
			{
				resizeStream.close();
			}
		}

		return resizeStream;
	}
	/**
	 * Writes editBufferImage to targetPath in the format of its file extension and returns true
	 * after a successful flush; any failure throws. The output file is opened before encoding
	 * starts, so a failure part way through leaves whatever was already written.
	 */
	private boolean makeFile(int imageType, BufferedImage editBufferImage, String targetPath, float quality, int dpi) throws Exception
	{                      
	    boolean checkFlag = false;
	    File targetFile = null;
	    String fileName = null;
	    String targetExt = null;
	    
	    RenderedOp render = null;

	    FileOutputStream out = null;
	    ImageEncoder encoder = null;
	    JPEGImageEncoder jpegEncoder = null;
	    ParameterBlock pb = null;
	    
		try
		{
			targetFile = new File(targetPath);
			fileName = targetFile.getName();
			out = new FileOutputStream(targetFile);
			
			if((fileName == null || "".equals(fileName)) || "null".equalsIgnoreCase(fileName))
			{
				targetExt = DEFAULT_EXT;
			}
			else
			{
				// Takes the text after the last dot of the file name, so "scan.TIF" gives "TIF",
				// rewritten to "TIFF" below; a name without a dot yields the whole name, since
				// lastIndexOf returns -1 and the substring starts at 0.
				targetExt = fileName.substring(fileName.lastIndexOf(".")+1);
				
				if("JPG".equalsIgnoreCase(targetExt))
		    	{
					targetExt="JPEG";
		    	}
				else if("TIF".equalsIgnoreCase(targetExt))
		    	{
					targetExt="TIFF";
		    	}
			}
	
		    if(DEFAULT_EXT.equalsIgnoreCase(targetExt))
		    {
				 // The JPEG codec writes straight into the file stream, and the returned encoder
				 // is not kept.
				 getJpegEncoder(out, editBufferImage, quality, dpi);
			}
		    else
		    {
		    	pb = new ParameterBlock();
		    	pb.addSource(editBufferImage);
		    				    		
		    	render = JAI.create("translate", pb);
	
		    	encoder = ImageCodec.createImageEncoder(targetExt, out, getImageEcodeParam(imageType, targetExt,quality, dpi));
		    	
		    	encoder.encode(render);

		    }

			// Reached only after encoding has finished without an exception, so the true result
			// below means the whole image was written.
			out.flush();
			
			checkFlag = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
		finally 
		{
			if(out != null)
			{
				out.close();
			}
		}

		return checkFlag;
	}
	
	/**
	 * Builds JAI encoder parameters for targetExtention: TIFF gets a compression chosen from
	 * imageType plus two dpi fields, JPG or JPEG gets quality, PNG a palette parameter, BMP
	 * compression, and PNM non-raw output. Any other extension returns null.
	 */
	private ImageEncodeParam getImageEcodeParam(int imageType, String targetExtention, float quality, int dpi)
	{
		ImageEncodeParam p = null;
		JPEGEncodeParam jp = null;
		TIFFEncodeParam tiff = null;
		BMPEncodeParam bmpEncodeParam = null;
		PNGEncodeParam pngEncodeParam = null;
		PNMEncodeParam pnm =null;
		
		if("TIFF".equalsIgnoreCase(targetExtention) || "TIF".equalsIgnoreCase(targetExtention))
		{
			tiff = new TIFFEncodeParam();
			if(imageType == BufferedImage.TYPE_BYTE_BINARY)
			{
				// 1-bit images use Group 4, a compression defined only for bilevel data.
				tiff.setCompression(TIFFEncodeParam.COMPRESSION_GROUP4);
			}
			else if(imageType == BufferedImage.TYPE_BYTE_GRAY)
			{
				// When EformPropertyList.EFORM_PDF_OPENJDK_USE is true, 8-bit gray and RGB images
				// use DEFLATE instead of JPEG_TTN2.
				if(EformPropertyList.EFORM_PDF_OPENJDK_USE)
				{
					tiff.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);
				}
				else
				{
					tiff.setCompression(TIFFEncodeParam.COMPRESSION_JPEG_TTN2);
				}
				
			}
			else if(imageType == BufferedImage.TYPE_USHORT_GRAY)
			{
				tiff.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);
			}
			else if(imageType == BufferedImage.TYPE_INT_RGB)
			{
				if(EformPropertyList.EFORM_PDF_OPENJDK_USE)
				{
					tiff.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);
				}
				else
				{
					tiff.setCompression(TIFFEncodeParam.COMPRESSION_JPEG_TTN2);
				}
			}
			else if(imageType == BufferedImage.TYPE_INT_ARGB)
			{
				tiff.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);
			}
			else
			{
				// TYPE_INT_ARGB and any type not listed use DEFLATE, which is lossless.
				tiff.setCompression(TIFFEncodeParam.COMPRESSION_DEFLATE);
			}
			// These carry dpi the same way as the multi-page TIFF path: tags 282 and 283, each
			// holding dpi over 1.
			TIFFField[] targetExtraFields = new TIFFField[2];
			long[][] value1 = {{dpi,1},new long[2]};
			targetExtraFields[0] = new TIFFField(282,TIFFField.TIFF_RATIONAL,1,value1);
			long[][] value2 = {{dpi,1},new long[2]};
	    	targetExtraFields[1] = new TIFFField(283,TIFFField.TIFF_RATIONAL,1,value2);
			tiff.setExtraFields(targetExtraFields);
			
			p=tiff;
		}
		else if("JPG".equalsIgnoreCase(targetExtention) || "JPEG".equalsIgnoreCase(targetExtention))
		{
			jp = new JPEGEncodeParam();
			// quality is passed on unchanged; the JAI JPEG parameter uses a 0.0 to 1.0 scale.
			jp.setQuality(quality);
			
			p=jp;
		}
		else if("PNG".equalsIgnoreCase(targetExtention))
		{
			pngEncodeParam = new PNGEncodeParam.Palette();
			p=pngEncodeParam;
		}
		else if("BMP".equalsIgnoreCase(targetExtention))
		{
			bmpEncodeParam = new BMPEncodeParam();
			bmpEncodeParam.setCompressed(true);
			p=bmpEncodeParam;
		}
		else if("PNM".equalsIgnoreCase(targetExtention))
		{
			pnm = new PNMEncodeParam();
			// setRaw(false) selects the ASCII form of PNM instead of the binary one.
			pnm.setRaw(false);
			p=pnm;
		}
		
		return p;
	}
	
	/**
	 * Encodes editBufferImage as JPEG into outStream with the com.sun JPEG codec, setting the
	 * density unit to dots per inch so dpi is stored as the horizontal and vertical density.
	 * quality follows the codec's 0.0 to 1.0 scale, for example 0.75f, and the false passed with
	 * it leaves baseline tables unforced. The encoder is returned after encoding has finished.
	 */
	private JPEGImageEncoder getJpegEncoder(OutputStream outStream,BufferedImage editBufferImage, float quality, int dpi)	throws Exception
	{
		JPEGImageEncoder jpegEncoder = null;
		com.sun.image.codec.jpeg.JPEGEncodeParam jpegEncodeParam = null;

		try
		{
			jpegEncoder = JPEGCodec.createJPEGEncoder(outStream);
			// Default parameters are derived from the image itself, so the color layout written
			// matches its pixel type before quality and density are overridden.
			jpegEncodeParam = jpegEncoder.getDefaultJPEGEncodeParam(editBufferImage);
			jpegEncodeParam.setDensityUnit(jpegEncodeParam.DENSITY_UNIT_DOTS_INCH);
			jpegEncodeParam.setQuality(quality,false);
			jpegEncodeParam.setXDensity(dpi);
			jpegEncodeParam.setYDensity(dpi);
			jpegEncoder.setJPEGEncodeParam(jpegEncodeParam);
			jpegEncoder.encode(editBufferImage, jpegEncodeParam);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			throw new Exception(e);
		}
			return jpegEncoder;
	}
	
	// 비트 수(1, 8, 16, 24, 32)를 BufferedImage 타입으로 변환, 그 외에는 TYPE_INT_RGB
	private int getImageType(int bitLevel, String targetExt)
	{
		// targetExt only matters for 32 bits: JPG or JPEG gives TYPE_INT_RGB, since JPEG stores no
		// alpha channel, and any other extension gives TYPE_INT_ARGB; for example 32 with "png"
		// gives TYPE_INT_ARGB.
		int imageType = BufferedImage.TYPE_INT_RGB;

		if(bitLevel == 1 || bitLevel == 8 || 
		   bitLevel == 16 || bitLevel == 24 || 
		   bitLevel == 32)
		{
			if(bitLevel == 1)
			{
				imageType = BufferedImage.TYPE_BYTE_BINARY;
			}
			else if(bitLevel == 8)
			{
				imageType = BufferedImage.TYPE_BYTE_GRAY;
			}
			else if(bitLevel == 16)
			{
				imageType = BufferedImage.TYPE_USHORT_GRAY;						
			}
			else if(bitLevel == 24)
			{
				imageType = BufferedImage.TYPE_INT_RGB;		
			}
			else if(bitLevel == 32)
			{
				if("JPG".equalsIgnoreCase(targetExt) || "JPEG".equalsIgnoreCase(targetExt))
				{
					imageType = BufferedImage.TYPE_INT_RGB;		
				}
				else
				{
					imageType = BufferedImage.TYPE_INT_ARGB;
				}
			}
		}
		
		return imageType;
	}
	/**
	 * Returns the text after the last dot, without the dot and with its case kept; null, a blank
	 * path, a path with no dot, or one whose only dot is the first character gives an empty
	 * string. Example: "/data/scan.TIF" gives "TIF" and ".png" gives "".
	 */
	private String getFileExtention(String targetPath)
	{
		String ext = "";
		
		if(targetPath!=null && targetPath.trim().length()!=0)
		{
			int extIndex=targetPath.lastIndexOf('.');
			
			if(extIndex>0)
			{
				ext=targetPath.substring(extIndex+1);
			}
		}
		return ext;
	}
}
