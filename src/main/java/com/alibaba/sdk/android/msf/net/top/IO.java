/*
 * Static helpers that read streams, files and URLs into byte arrays or strings, copy between
 * streams and files, and write a string to a file. Reads go through a buffer of the size the
 * caller gives, in a loop that runs until read returns -1. The file and URL variants open the
 * stream themselves and close it in a finally block through close, while methods that take a
 * stream leave closing to the caller. Failures are handled differently by method: close and toByte
 * wrap IOException in RtException, toString and copy keep whatever was read or written so far, and
 * toOutputStream prints the error and returns.
 */
package com.alibaba.sdk.android.msf.net.top;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class IO
{

  //////////////////close/////////////////////////////

  public static void close(Closeable c)
  {
    // Null is accepted so that finally blocks can call close even when opening the stream threw
    // before assignment.
    if (c != null)
    {
      try
      {
        c.close();
      }
      catch (IOException e)
      {
        // Close failures are rethrown unchecked as RtException, so callers do not have to declare
        // IOException.
        throw new RtException(e);
      }
    }
  }




  //////////////////toByte/////////////////////////////


  public static byte[] toByte(URL url, int chunkSize)
  {
    // in starts as null so the close in finally does nothing when openStream throws.
    InputStream in = null;
    try
    {
      in = url.openStream();
      // The read loop is delegated to toByte(InputStream, int), and the stream is closed
      // afterwards in finally.
      return toByte(in, chunkSize);
    }
    catch (IOException e)
    {
      throw new RtException(e);
    }
    finally
    {
      close(in);
    }
  }

  public static byte[] toByte(File f, int chunkSize)
  {
    FileInputStream in = null;

    try
    {
      in = new FileInputStream(f);
      return toByte(in, chunkSize);
    }
    catch (IOException e)
    {
      throw new RtException(e);
    }
    finally
    {
      close(in);
    }
  }



  ///////////////////////////To string//////////////////////////


  public static String toString(File f, int chunkSize, String encoding)
  {
    // This delegates to the path version, so a file that cannot be opened gives an empty string
    // instead of an exception.
    return toString(f.getPath(), chunkSize, encoding);
  }

  public static String toString(Reader r, int chunkSize)
  {
    StringBuffer result = new StringBuffer();
    try
    {

      char[] chunk = new char[chunkSize];
      int len;

      // The loop reads until end of stream, and the reader is not closed here. On an IOException,
      // the text gathered so far is returned.
      while ((len = r.read(chunk)) != -1)
      {
        result.append(chunk, 0, len);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return result.toString();

  }


  public static String toString(String filePath, int chunkSize, String encoding)
  {
    InputStreamReader r = null;
    StringBuffer result = new StringBuffer();

    try
    {
      // An unknown encoding name or a missing file throws inside the try block, so the method
      // returns an empty string.
      r = new InputStreamReader(new FileInputStream(filePath), encoding);
      char c[] = new char[chunkSize];
      int len;
      while ((len = r.read(c)) != -1)
      {
        result.append(c, 0, len);
      }
    }
    catch (Exception e)
    {
      // on failure, return what was read so far
    }
    finally
    {
      // r is still null if the FileInputStream could not be opened, and close skips null.
      close(r);
    }

    return result.toString();
  }



  //////////////////////////////cp/////////////////////////////



  public static void copy(InputStream in, OutputStream out)
  {
    // A fixed 500-byte buffer is used; neither stream is closed here, and an IOException stops the
    // copy after the bytes already written.
    byte[] buffer = new byte[500];
    int len;
    try
    {
      while ((len = in.read(buffer)) != -1)
      {
        out.write(buffer, 0, len);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }


  public static void copy(InputStream is, File target)
  {
    FileOutputStream fos = null;
    try
    {
      fos = new FileOutputStream(target);
      // Only the output stream opened here is closed; the input stream stays open for the caller.
      copy(is, fos);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    finally
    {
      close(fos);
    }
  }

  public static void copy(File f, OutputStream os)
  {
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream(f);
      // Only the input stream opened here is closed; os stays open for the caller.
      copy(fis, os);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    finally
    {
      close(fis);
    }

  }

  public static void copy(File src, File target)
  {
    // Both streams start as null so the finally block can close whichever of them was opened.
    FileInputStream f_src = null;
    FileOutputStream f_target = null;
    try
    {
      f_src = new FileInputStream(src);
      f_target = new FileOutputStream(target);
      copy(f_src, f_target);
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
    }
    finally
    {
      close(f_target);
      close(f_src);
    }
  }



  public static void toOutputStream(String data, File f, String encoding)
  {
    try
    {
      File parent = f.getParentFile();
      // Missing parent directories are created first so that a FileOutputStream can be opened on a
      // nested path.
      if (parent != null && !parent.exists())
      {
        parent.mkdirs();
      }

      // The file is created or truncated, and data is written in the given encoding.
      OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(f), encoding);
      out.append(data);
      out.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }


  public static byte[] toByte(InputStream in, int chunkSize)
  {

    // Each read is copied into a piece of exactly its length, then the pieces are joined; for
    // example, reads of 100, 100 and 50 bytes with chunkSize 100 give a 250-byte result.
    byte[] chunk = new byte[chunkSize];
    int len = 0;
    List<byte[]> list = new ArrayList<byte[]>();
    int totalLen = 0;

    try
    {
      while ((len = in.read(chunk)) != -1)
      {
        totalLen = totalLen + len;
        // The copy is needed because chunk is overwritten by the next read.
        byte[] clone = new byte[len];
        System.arraycopy(chunk, 0, clone, 0, len);
        list.add(clone);
      }
    }
    catch (IOException e)
    {
      throw new RtException(e);
    }

    // totalLen equals the sum of the piece lengths, so the pieces fill btotal exactly, with begin
    // marking where the next one goes.
    byte[] btotal = new byte[totalLen];

    int begin = 0;

    for (byte[] b : list)
    {
      int blen = b.length;
      System.arraycopy(b, 0, btotal, begin, b.length);

      begin = begin + blen;
    }

    return btotal;
  }

  /**
   * Runs toByte once on a fixed local path and discards the bytes.
   */
  public static void main(String[] args) throws Exception
  {

    IO.toByte(new FileInputStream("e:/mima"), 100);
  }

}
