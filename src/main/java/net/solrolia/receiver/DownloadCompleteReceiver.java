/*
 * Handles the download manager's completion broadcast. It looks up the finished download by its
 * id, resolves a local path, and launches the package installer when the status is successful.
 * getDownloadPath returns either a content URI string or a plain file path, depending on the API
 * level. openDownloadedFile confirms that the target exists, or on Q and later that the content
 * URI opens, and then builds an install intent with a URI suited to the running API level. Errors
 * while reading the cursor are printed.
 */
package net.solrolia.receiver;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.blankj.utilcode.util.Utils;

import com.blankj.utilcode.util.StringUtils;

@SuppressLint("NewApi")
public class DownloadCompleteReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		DownloadManager cm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        {
            // The id defaults to -1 when the broadcast carries no download id extra.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            query.setFilterById(downloadId);
            Cursor c = downloadManager.query(query);
            if (c != null)
            {
                try
                {
                    if (c.moveToFirst())
                    {
                        String filePath = getDownloadPath(c);
                        int status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL)
                        {
                            openDownloadedFile(filePath);
                        }
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
				finally
                {
                    // The cursor is closed whether or not reading it throws.
                    c.close();
                }
            }
        }
    }
	public final String getDownloadPath(Cursor c)
	{
		String filePath;
		String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        if (Build.VERSION.SDK_INT > 23)
		{
            Uri localUri = uriString != null ? Uri.parse(uriString) : null;
            filePath = localUri == null ? null : ("content".equals(localUri.getScheme()) ? uriString : localUri.getPath());
        }
		else
		{
            // Older API levels read the local filename column directly.
            filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
        }
        return filePath;
    }
	// opens the package installer for the downloaded file once it can be found
    public final void openDownloadedFile(String filePath)
	{
		Intent ins=null;
		File file=null;
		// A null or blank path leaves file null, so no intent is built and nothing is launched.
		if (!StringUtils.isSpace(filePath))
		{
			file = new File(filePath);
		}
		boolean hasFile=false;
		Uri contentUri=null;
		if (file != null)
		{
			if (file.exists())
			{
				hasFile = true;
			}
			else
			{
				String fileName=file.getAbsolutePath();
				File fileDown=null;
				if (!StringUtils.isSpace(fileName))
				{
					fileDown = new File(fileName);
				}
				if (fileDown != null)
				{
					if (fileDown.exists())
					{
						hasFile = true;
					}
					else
					{
						// When no file exists at the path, Q and later treat the string as a URI
						// and probe it by opening a read descriptor. This is how a content URI
						// string from getDownloadPath is accepted. A failed open leaves hasFile
						// false.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
						{
							try
							{
								Uri uri = Uri.parse(filePath);
								AssetFileDescriptor afd = Utils.getApp().getContentResolver().openAssetFileDescriptor(uri, "r");
								if (afd != null)
								{
									try
									{
										afd.close();
									}
									catch (IOException e)
									{}
									hasFile = true;
									contentUri = uri;
								}
							}
							catch (FileNotFoundException e)
							{}
						}
					}
				}
			}
		}
		
		if (hasFile)
		{
			Uri uri;
			// A probed content URI is used as is. Below N a file URI is used, and from N onward
			// FileProvider supplies a URI with the package name plus ".utilcode.provider" as the
			// authority.
			if (contentUri != null)
			{
				uri = contentUri;
			}
			else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
			{
				uri = Uri.fromFile(file);
			}
			else
			{
				String packageName=Utils.getApp().getPackageName();
				String fileProviderName=packageName + ".utilcode.provider";
				uri = FileProvider.getUriForFile(Utils.getApp(), fileProviderName, file);
			}
			if (uri != null)
			{
				Intent iin = new Intent(Intent.ACTION_VIEW);
				String actionType = "application/vnd.android.package-archive";
				iin.setDataAndType(uri, actionType);
				int gint = Build.VERSION_CODES.N;
				// setFlags replaces any earlier flags with the read grant that the installer needs
				// for a content URI.
				if (Build.VERSION.SDK_INT >= gint)
				{
					gint = Intent.FLAG_GRANT_READ_URI_PERMISSION;
					iin.setFlags(gint);
				}
				// NEW_TASK is added because the activity is started from the application context
				// rather than from an activity.
				gint = Intent.FLAG_ACTIVITY_NEW_TASK;
				iin = iin.addFlags(gint);
				ins = iin;
			}
		}
		if (ins != null)
			Utils.getApp().startActivity(ins);
    }
}
