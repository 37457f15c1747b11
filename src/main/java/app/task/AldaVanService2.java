/*
 * Builds text frames for aldaVan devices, writes them to an SspLink, parses the replies and
 * republishes each decoded value as an Android broadcast intent. Outgoing frames go through
 * sendMessage ('@') or sendRequest2 ('?'). Both share txBuffer and need the link to be in
 * STATE_CONNECTED. Incoming bytes reach processRxData, which cuts them into "\r"-terminated frames
 * and dispatches on the command letter. setConnectionState2 starts and stops the 3-second poll
 * timer and refreshes the ongoing notification. A FirmwareTransfer is created by
 * startFirmwareTransfer and then advanced only by the BS, BT and BL replies that processRxData
 * decodes; polling pauses while it is active.
 */
package app.task;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import de.caldetix.android.freightweight.R;
import de.caldetix.android.freightweight.NotificationsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AldaVanService2 {
	/**
	 * Same id for notify and cancel, so each update replaces the one ongoing notification instead
	 * of adding another.
	 */
	private final int notificationId = 2;
	
	protected Service service;
	
	/**
	 * When null, both send paths log and return false, and the notification shows the disconnected
	 * state.
	 */
	private SspLink link;
		
	/**
	 * Opens NotificationsActivity; it is created in setupNotification and reused by
	 * updateNotification.
	 */
	private PendingIntent contentIntent;
	private Notification notification;
	/**
	 * Null when no transfer exists; processRxData drops it at the end of a chunk once
	 * isTransferring() turns false.
	 */
	private FirmwareTransfer firmwareTransfer;
	
	/**
	 * outgoing frame buffer
	 * "@" for messages to aldaVan Devices
	 * "?" for requests to aldaVan Devices
	 */
	private StringBuffer txBuffer;



	/**
	 * Gates most verbose logs; the block frame log in sendBootloaderBlock and the firmware
	 * ACK/NACK logs ignore it.
	 */
	private boolean debugLog = false;

	/**
	 * Collects read-back replies for the single output named by outputNr; every matching reply
	 * updates one field and rebroadcasts the whole object.
	 */
	private RxOutputConfig rxOutputConfig;
	
	public TcbCommands commands;

	/**
	 * Non-null only while polling; startPolling and stopPolling use it to make sure at most one
	 * poll timer runs.
	 */
	Timer pollTimer = null;
	/**
	 * own address
	 */
	private static int ownAddress = 126; //0x7e
	/**
	 * broadcast address
	 */
	private static int broadcastAddress = 0;
	
	/**
	 * Appended to every outgoing frame and used to split incoming data; the split keeps it as the
	 * last character of each frame handed to the parser.
	 */
	private static String terminator = "\r";
	
	/** save received data because one packet can have multiple frames in it **/
	private static StringBuffer rxBuffer;
	
	private static String logTag = new String("aldaVanProtocol");
	/**
	 * Field initializers run before this body, so the notification manager and builder are still
	 * null when setupNotification is called here and get created there.
	 */
	public AldaVanService2(Service service, SspLink link)
	{
		this.link = link;
		this.service = service;
		
		rxOutputConfig = new RxOutputConfig();
		commands = new TcbCommands();
		
		txBuffer = new StringBuffer();
		// rxBuffer is static, so this replaces the buffer for every instance and drops any partial
		// frame held by an earlier one.
		rxBuffer = new StringBuffer();
		
		// firmwareTransfer is still null here, so only the device fields are zeroed.
		resetInternalStates2();
		
		setupNotification();
	}
	
	/**
	 * The receiver gets the complete current config under DATA_RX_OUTPUT_CONFIG, not just the
	 * field that changed.
	 */
	private void broadcastRxOutputConfig() {
		broadcastRxConfig("de.caldetix.android.aldaVan.RX_OUTPUT_CONFIG", rxOutputConfig);
	}
	
	private void startPolling()
	{
		// Cancelling first keeps a reconnect from leaving two timers polling in parallel.
		stopPolling();		
		pollTimer = new Timer();
			
		/**
		 * Every 3 seconds send a request for data.
		 */
		TimerTask pollTimerTask = new TimerTask()
		{
			// Counts ticks 1 to 3 for the three fixed requests; the fourth tick falls to default,
			// resets it to 0 and may ask for brightness, so one full cycle takes four ticks, 12
			// seconds.
			int step = 0;

			@Override
			public void run()
			{
				// Runs on the Timer thread; while a transfer is active the step is not advanced,
				// so polling resumes where it stopped.
				boolean firmwareTransferActive = false;
				if (firmwareTransfer != null) {
					//keep polling off while transferring
					firmwareTransferActive = firmwareTransfer.isTransferring() ? true : false;
				}
				
				if (firmwareTransferActive == false)
				{
					step++;
					switch (step)
					{
						case 1:
						{
							/**
							 * poll for tare status
							 */
							commands.requestDeviceId(getBroadcastAddress());
						}
						break;
						case 2:
						{
							/**
							 * poll for low battery voltage
							 */
							commands.requestLowBattVoltage(getBroadcastAddress());
						}
						break;
						case 3:
						{
							/**
							 * poll for program version
							 */
							commands.requestProgramVersion(getBroadcastAddress());
						} break;
						default:
						{
							step = 0;
							// Brightness is requested only for the two device ids listed; deviceId
							// comes from the last 'T' reply and is 0 before it.
							if ((deviceId == 4104)
							||
								deviceId == 4105)
							{
								commands.requestDisplayBrightness(getBroadcastAddress());
							}
						}
						break;
					}
				}
			} 
		};
		// The first run is immediate (delay 0), then one every 3000 ms, as a fixed-delay schedule
		// on the Timer's own background thread.
		pollTimer.schedule(pollTimerTask, 0, 3 * 1000);
	}
	
	private void stopPolling()
	{
		// Null check lets this run on every disconnect, even when polling never started.
		if (pollTimer != null)
		{
			pollTimer.cancel();
			pollTimer = null;
		}
	}
	
	/**
	 * Parses the hex digits in [start, end) as a long and returns them widened to float; an end
	 * past the string is clipped, a start past it gives 0, and an empty or non-hex slice is logged
	 * and gives 0. Example: "000003e8" gives 1000.0f.
	 */
	private float parseHexFloat(String string, int start, int end)
	{
		try
		{			
			if (string.length() < start)
				return 0.0f;
			/**
			 * if message already is shorter cut end
			 */
			if (string.length() < end)
			{
				end = string.length();
			}
			
			// Float keeps 24 bits of mantissa, so eight-digit values above 16777216 lose their
			// lowest digits.
			return Long.valueOf(Long.parseLong(string.substring(start, end), 16));
		}
		catch(NumberFormatException nfe)
		{
			Log.e(logTag, "stringHexToFloat(), failed to convert <" + string.substring(start, end) + ">");
			nfe.printStackTrace();

			return 0.0f;
		}
	}
	
	/**
	 * Same clipping and fallback as parseHexFloat, but truncated to int: "0064" gives 100, while
	 * eight digits "ffffffff" parse as 4294967295 and cast to -1.
	 */
	private int parseHexInt(String string, int start, int end)
	{
		try
		{			
			if (string.length() < start)
				return 0;
			/**
			 * if message already is shorter cut end
			 */
			if (string.length() < end)
			{
				end = string.length();
			}
			
			long retVal = Long.valueOf(Long.parseLong(string.substring(start, end), 16));
			return (int)retVal;
		}
		catch(NumberFormatException nfe)
		{
			Log.e(logTag, "stringHexToInt(), failed to convert <" + string.substring(start, end) + ">");
			nfe.printStackTrace();

			return 0;
		}
	}
	
	/**
	 * Reuses the builder and manager from setupNotification, so it must run after it; notify with
	 * the same id replaces the visible notification.
	 */
	private void updateNotification()
	{
		String sec = "";
		String title = "";
		int sIcon = 0;
		
		title = service.getString(R.string.tcbServiceNotificationTitle) + ", v" + service.getString(R.string.app_version_name);
		
		if (link != null)
		{
			if (link.isConnected() == true)
			{
				sec = "" + service.getString(R.string.tcbServiceNotificationConnected);
				sec += String.format(service.getString(R.string.tcbServiceNotificationBattery), batteryVoltage);
				
				sIcon = R.drawable.ic_notify_status_connected;
			}
			else
			{
				sec = "" + service.getString(R.string.tcbServiceNotificationDisconnected);
				sIcon = R.drawable.ic_notify_status_disconnected;
			}
		}
		else
		{
			sec = "" + service.getString(R.string.tcbServiceNotificationDisconnected);
			sIcon = R.drawable.ic_notify_status_disconnected;
		}

		// A priority of 0 is NotificationCompat's default priority.
		notificationBuilder.setContentTitle(title)
			.setContentIntent(contentIntent)
			.setOngoing(true)
			.setPriority(0);

		notificationBuilder.setSmallIcon(sIcon);
		notification = notificationBuilder.build();
		notificationManager.notify(notificationId, notification);
	}
	
	/**
	 * Channels exist only from API 26; the id must match the one the builder was created with,
	 * "TCBServiceChannel". Creating an existing channel again changes nothing, so repeated calls
	 * are harmless.
	 */
	private void createNotificationChannel()
	{
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel("TCBServiceChannel","Freight Weight Web aldaVan Channel", NotificationManager.IMPORTANCE_DEFAULT);
            
            notificationManager.createNotificationChannel(channel);
        }
	}
	
	/**
	 * Static and always 0; polling and most commands address every device through it.
	 */
	public static int getBroadcastAddress(){
		return broadcastAddress;
	}
	
	/**
	 * Called from the constructor, on every connection state except STATE_NONE, and after each
	 * battery voltage reply. The manager and builder are created once, while the title, text, icon
	 * and tap intent are set again on each call before updateNotification posts the result.
	 */
	private void setupNotification()
	{
		Log.v(logTag, "notificationSetup");
		
		if (notificationManager == null)
			notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationBuilder == null)
			notificationBuilder = new NotificationCompat.Builder(service.getApplication(), "TCBServiceChannel");
		
		String sec = "";
		String title = "";
		int sIcon = 0;
		title = service.getString(R.string.tcbServiceNotificationTitle) + ", v" + service.getString(R.string.app_version_name);
		notificationBuilder.setContentTitle(title);
		{
			if (link != null)
			{
				if (link.isConnected() == true)
				{
					sec = "" + service.getString(R.string.tcbServiceNotificationConnected);
					sec += ", ";
					// batteryVoltage keeps the last analog id 1 reading and starts at 0.0, so the
					// text shows 0 until the first reply arrives.
					sec += String.format(service.getString(R.string.tcbServiceNotificationBattery), batteryVoltage);
					sIcon = R.drawable.ic_notify_status_connected;
				}
				else
				{
					sec = "" + service.getString(R.string.tcbServiceNotificationDisconnected);
					sIcon = R.drawable.ic_notify_status_disconnected;
				}
			}
			else
			{
				sec = "" + service.getString(R.string.tcbServiceNotificationDisconnected);
				sIcon = R.drawable.ic_notify_status_disconnected;
			}
		}
		notificationBuilder.setSmallIcon(sIcon)
			.setContentText(sec)
			.setOnlyAlertOnce(true);
		
		Intent intent;
		
		intent = new Intent(service, NotificationsActivity.class);

		// FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
		contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		
		notificationBuilder.setContentIntent(contentIntent);
		
		// Runs before updateNotification so the channel exists when the notification is posted on
		// API 26 and later.
		createNotificationChannel();
		
		updateNotification();
	}
	
	/**
	 * Only reached for STATE_NONE; the manager is null if setupNotification never ran.
	 */
	private void cancelNotification()
	{
		if (notificationManager != null)
			notificationManager.cancel(notificationId);
	}
	
	/**
	 * Set from 'T' replies; 0 before the first reply and after every reset.
	 */
	private int deviceId = 0;
	/**
	 * Volts, decoded from a CV reply given in hundredths.
	 */
	private float lowBattVoltage = 0.0f;
	/**
	 * Not cleared by resetInternalStates2, so after a disconnect it still holds the last reading.
	 */
	private float batteryVoltage = 0.0f;
	private int displayBrightness = 0;
	/**
	 * Sent as four hex digits when a device sends AUTH; stays 0 until setPin is called.
	 */
	private int pin = 0;
	
	/**
	 * Set false by PCRCErr and true by the first PCRCOk, so a run of PCRCOk frames is broadcast
	 * only once.
	 */
	private boolean pcrcOk = false;
	private int pcrcActual = 0;
	private int pcrcExpected = 0;
	
	private float weightValue = 0;
	
	/**
	 * Created lazily in setupNotification; updateNotification and createNotificationChannel need
	 * it non-null.
	 */
	private NotificationManager notificationManager = null;
	private NotificationCompat.Builder notificationBuilder = null;
	
	
	/**
	 * Called from the constructor and on disconnect; batteryVoltage, the PCRC fields and
	 * weightValue are left as they are.
	 */
	private void resetInternalStates2()
	{
		Log.w(logTag, "resetInternalStates()");
		deviceId = 0;
		lowBattVoltage = 0.0f;
		displayBrightness = 0;
		
		if (firmwareTransfer != null)
		{
			// The transfer object is kept until processRxData or startFirmwareTransfer sees it
			// inactive and drops it.
			firmwareTransfer.abort();
		}
	}
	
	private void sendPin()
	{
		String send = "";
		// Example: pin 1234 gives the payload "PIN04d2", sent as an '@' frame to the broadcast
		// address.
		send = "PIN" + String.format("%04x", getPin());
		this.sendMessage(getBroadcastAddress(), send);
	}
	
	private void broadcastIntent(Intent intent)
	{
		// Sent with only an action, so receivers have to register for these action strings to get
		// the values.
		service.sendBroadcast(intent);
	}
	
	/**
	 * Each broadcast helper builds a fresh Intent carrying one extra whose key names its type,
	 * such as DATA_FLOAT or DATA_INT, which receivers must read with the matching getter.
	 */
	private void broadcastAction(String action)
	{
		Intent intent = null;
		
		intent = new Intent();
		intent.setAction(action.toString());
		broadcastIntent(intent);
	}
	
	private void broadcastFloat(String action, float data)
	{
		Intent intent = null;
		
		intent = new Intent();
		intent.setAction(action.toString());
		intent.putExtra("DATA_FLOAT", data);
		broadcastIntent(intent);
	}
	
	private void broadcastInt(String action, int data)
	{
		Intent intent = null;
		
		intent = new Intent();
		intent.setAction(action.toString());
		intent.putExtra("DATA_INT", data);
		broadcastIntent(intent);
	}
	
	private void broadcastString(String action, String data)
	{
		Intent intent = null;
		
		intent = new Intent();
		intent.setAction(action.toString());
		intent.putExtra("DATA_STRING", data);
		broadcastIntent(intent);
	}
	
	private void broadcastRxConfig(String action, RxOutputConfig rxConfig)
	{
		Intent intent = null;
		
		intent = new Intent();
		intent.setAction(action.toString());
		intent.putExtra("DATA_RX_OUTPUT_CONFIG", rxConfig);
		broadcastIntent(intent);
	}
	
	private void broadcastBoolean(String action, boolean data)
	{
		Intent intent = null;

		intent = new Intent();
		intent.setAction(action.toString());
		intent.putExtra("DATA_BOOLEAN", data);
		broadcastIntent(intent);
	}
	
	/**
	 * Frame layout is '?', receiver as two hex digits, own address "7e", payload and "\r".
	 * Example: rcvId 0 with "PV" writes "?007ePV\r". Returns false when the link is null or not
	 * connected. An empty payload is only logged but still returns true.
	 */
	public boolean sendRequest2(int rcvId, String tcb_message)
	{
		if (link != null)
		{		
			// state 3: connection established
			if (link.getState() != SspLink.STATE_CONNECTED) 
			{
				Toast.makeText(service, R.string.not_connected, Toast.LENGTH_SHORT).show();
				return false;
			}

			// The unbraced if guards the whole synchronized block, and the else below belongs to
			// it.
			if (tcb_message.length() > 0)
			synchronized (txBuffer)
			{
				txBuffer.setLength(0);
				
				txBuffer.append("?");
				
				// "%02x" has no upper limit, so an id above 255 produces three or more digits and
				// shifts every later field.
				txBuffer.append(String.format("%02x", rcvId));
				txBuffer.append(String.format("%02x", ownAddress));
				
				txBuffer.append(tcb_message);
				
				txBuffer.append(terminator);
								
				// getBytes uses the platform default charset, which is UTF-8 on Android.
				byte[] buffer = txBuffer.toString().getBytes();
				link.write(buffer);				
				
				if (debugLog)
					Log.e(logTag, "sendRequest() String:"+txBuffer.toString());
			}
			else
				Log.e(logTag, "tried to send empty tcb_message");
			
			return true;
		}
		else
		{
			Log.e(logTag, "tried to send to not setup SSPService");
			return false;
		}					
	}
	
	public void setPin(int pin)
	{
		// Only stored; it is sent the next time a device asks with AUTH.
		this.pin = pin;		
	}
	
	
	/**
	 * STATE_CONNECTED announces the connection and starts polling; the not-connected states stop
	 * polling, clear device state and announce the disconnect. Any other value only reaches the
	 * notification step. The notification is removed only for STATE_NONE and rebuilt for every
	 * other state.
	 */
	public void setConnectionState2(int state)
	{
		Log.v(logTag, "setConnectionState() " + state);
		
		// state 3: connected, states 0 to 2: not connected
		if (state == SspLink.STATE_CONNECTED)
		{
			Intent intent = new Intent();
			intent.setAction("de.caldetix.android.aldaVan.CONNECTED");
			broadcastIntent(intent);
			
			startPolling();
		}
		else if (state == SspLink.STATE_NONE || state == 1 || state == SspLink.STATE_CONNECTING)
		{
			stopPolling();
			
			resetInternalStates2();
			Intent intent = new Intent();
			intent.setAction("de.caldetix.android.aldaVan.DISCONNECTED");
			broadcastIntent(intent);
		}
		
		if (state == SspLink.STATE_NONE)
		{
			cancelNotification();
		}
		else
		{
			setupNotification();
		}
	}

	
	// Port config screen: each output setting has a set frame and a read-back request with the
	// same letters (OU up = max, OL low = min, OF fail-safe, OR reverse, OP park mode, OT function).
	public void requestOutputCount() { sendRequest2(getBroadcastAddress(), "OC"); }
	/**
	 * Sends nothing directly; it sets outputNr and schedules seven read-back requests 100 ms apart
	 * on a separate timer.
	 */
	public void requestOutputConfig(int output) { commands.startOutputSequence(output); }
	public boolean setOutputMaxValue(int output, int value) { return commands.setOutputMaxValue(output, value); }
	public void requestOutputMaxValue(int output) { commands.requestOutputMaxValue(output); }
	public boolean setOutputMinValue(int output, int value) { return commands.setOutputMinValue(output, value); }
	public void requestOutputMinValue(int output) { commands.requestOutputMinValue(output); }
	public boolean setOutputFailSave(int output, boolean on) { return commands.setOutputFailSave(output, on); }
	public void requestOutputFailSave(int output) { commands.requestOutputFailSave(output); }
	public boolean setOutputReverse(int output, boolean on) { return commands.setOutputReverse(output, on); }
	public void requestOutputReverse(int output) { commands.requestOutputReverse(output); }
	public boolean setOutputParkMode(int output, boolean on) { return commands.setOutputParkMode(output, on); }
	public void requestOutputParkMode(int output) { commands.requestOutputParkMode(output); }
	public boolean setOutputFunction(int output, CommandFrame function) { return commands.setOutputFunction(output, function); }
	public void requestOutputFunction(int output) { commands.requestOutputFunction(output); }
	/**
	 * Sends "CS" to the given receiver rather than to the broadcast address.
	 */
	public boolean saveAll(int rcvId) { return commands.saveSettings(rcvId); }

	/** Weighing: the selected car's empty weight in grams (CWE), and "registration finished" (CWF). */
	public boolean setTareOffset(int offset) { return commands.setTareOffset(offset); }
	/**
	 * Sends the CWF frame, not the RT restart that resetDevice sends.
	 */
	public boolean reset(int rcvId) { return commands.sendWeighingFinished(rcvId); }

	public void setLink(SspLink link)
	{
		// Only swaps the reference; polling and the notification change on the next
		// setConnectionState2 call.
		this.link = link;
	}	
	
	
	/**
	 * Inner class, so its methods use the outer sendMessage, sendRequest2, debugLog and
	 * rxOutputConfig. The set methods check their ranges and return false without sending if a
	 * value is outside them; otherwise they return sendMessage's result.
	 */
	public class TcbCommands
	{
		public boolean setOutputMinValue(int output, int level)
		{
			// Outputs 0 to 254 and levels 0 to 65535 keep both fields at exactly four hex digits.
			// Example: output 2, level 1000 gives "OL000203e8".
			if ((output >= 0 && output < 255)
			&&(level >= 0 && level <= 0xffff))
			{
				String command = "OL";
				command += String.format("%04x", output);
				command += String.format("%04x", level);
							
				if (false && debugLog)
					Log.v(logTag, "setOutputMinValue(" + output +", " + level +")");
							
				return sendMessage(getBroadcastAddress(), command);
			}
			return false;
		}
		
		public boolean setOutputParkMode(int output, boolean enabled)
		{
			if ((output >= 0 && output < 255))
			{
				String command = "OP";
				command += String.format("%04x", output);
				// true is sent as ffff and false as 0000; a reply reads nonzero as true.
				command += String.format("%04x", enabled ? 0xffff : 0);
							
				if (debugLog)
					Log.v(logTag, "setOutputParkMode(" + output +", " + enabled +")");
							
				return sendMessage(getBroadcastAddress(), command);
			}
			return false;
		}
		
		public boolean setOutputReverse(int output, boolean enabled)
		{
			if ((output >= 0 && output < 255))
			{
				String command = "OR";
				command += String.format("%04x", output);
				command += String.format("%04x", enabled ? 0xffff : 0);
							
				if (debugLog)
					Log.v(logTag, "setOutputReverse(" + output +", " + enabled +")");
							
				return sendMessage(getBroadcastAddress(), command);
			}
			return false;
		}
		
		/**
		 * Same layout as OL. Example: output 1, value 65535 gives "OU0001ffff".
		 */
		public boolean setOutputMaxValue(int output, int unit)
		{
			if ((output >= 0 && output < 255)
			&&(unit >= 0 && unit <= 0xffff))
			{
				String command = "OU";
				command += String.format("%04x", output);
				command += String.format("%04x", unit);
							
				if (debugLog)
					Log.v(logTag, "setOutputMaxValue(" + output +", " + unit +")");
							
				return sendMessage(getBroadcastAddress(), command);
			}
			return false;
		}
	
		public boolean setTareOffset(int value)
		{
			// 0 to 100000 fits the eight-digit field. Example: 1500 gives "CWE000005dc".
			if ((value  <= 100000 && value >= 0))
			{
				String command = "CWE";
				command += String.format("%08x", value);
				
				if (debugLog)
					Log.v(logTag, "setTareOffset(" + value +")");
							
				return sendMessage(getBroadcastAddress(), command);
			}
			return false;
		}
		
		public boolean setDisplayBrightness(int value)
		{
			// 0 is rejected, so the range is 1 to 15. Example: 15 gives "CWB0f".
			if ((value  <= 15 && value > 0))
			{
				String command = "CWB";
				command += String.format("%02x", value);
				
				if (debugLog)
					Log.v(logTag, "setDisplayBrightness(" + value +")");
							
				return sendMessage(getBroadcastAddress(), command);
			}
			return false;
		}
		
		/**
		 * Starts the bootloader on the target; processRxData then drives the transfer with the BS,
		 * BT and BL replies.
		 */
		public boolean startBootloader(int rcvId)
		{
			String command = "BT";
			return sendMessage(rcvId, command);
		}
		
		/**
		 * Payload is "BL", the byte count as four hex digits, each data byte as two hex digits,
		 * then the CRC as four. A negative byte formats unsigned, so 0xAB stays "ab". A 1024-byte
		 * block gives a 2058-character payload. The CRC covers only the first bytes entries.
		 */
		public boolean sendBootloaderBlock(int rcvId, int bytes, byte[] data)
		{
			StringBuffer temp = new StringBuffer();
			int crc = 0;
			
			crc = crc16(data, bytes);
			
			temp.setLength(0);
			temp.append("BL");
			//length in bytes
			temp.append(String.format("%04x", bytes));
			for (int i = 0; i < bytes; i++)
			{
				temp.append(String.format("%02x", data[i]));
			}
			//crc16 => 2 Bytes
			temp.append(String.format("%04x", crc));
			Log.e(logTag, "bootloaderTransfer() temp.length=" + temp.length() +",data=" + temp.toString());
			return sendMessage(rcvId, temp.toString());
		}
		
		public boolean setWeightCorrection(int rcvId, float offset)
		{
			String command = "CWC";
			// Scaled by 1000 and truncated toward zero. Example: 1.2345 gives 1234, "CWC000004d2";
			// -0.5 gives -500, formatted as the 32-bit two's complement "fffffe0c".
			int scale = (int)(offset * 1000);
			command += String.format("%08x", scale);
			if (debugLog)
				Log.v(logTag, "setWeightCorrection(" + command +")");
						
			return sendMessage(rcvId, command);
		}
		
		/**
		 * Like CS, CF and RT below, this is a bare two-letter '@' frame to the given receiver.
		 */
		public boolean loadSettings(int rcvId)
		{
			String send = "";
			send = "CL";
			return sendMessage(rcvId, send);			
		}
		
		public boolean saveSettings(int rcvId)
		{
			String send = "";
			send = "CS";
			return sendMessage(rcvId, send);
		}
		
		public boolean factoryReset(int rcvId)
		{
			String send = "";
			send = "CF";
			return sendMessage(rcvId, send);
		}
		
		public boolean resetDevice(int rcvId)
		{
			String send = "";
			send = "RT";
			return sendMessage(rcvId, send);
		}
		
		//requests
		public boolean requestDisplayBrightness(int rcvId)
		{
			// The reply is decoded in the 'C' branch of processRxData as CWB followed by two hex
			// digits.
			return sendRequest2(rcvId, "CWB");
		}
		
		public boolean requestProgramVersion(int rcvId)
		{
			return sendRequest2(rcvId, "PV");
		}
		
		public boolean requestLowBattVoltage(int rcvId)
		{			
			// The reply is decoded as CV followed by four hex digits in hundredths of a volt; a
			// reply with 'A' after CV is ignored.
			return sendRequest2(rcvId, "CV");
		}
		
		public void requestOutputCount()
		{
			sendRequest2(getBroadcastAddress(), "OC");
		}

		public void startOutputSequence(final int outputNo)
		{
			// This is set before the first request, so the replies match rxOutputConfig.outputNr.
			rxOutputConfig.outputNr = outputNo;

			// Each call creates its own timer thread, which ends itself after the last request.
			final Timer timer = new Timer();
			
			TimerTask timerTask = new TimerTask()
			{
				private int output = outputNo;
				private int step = 0;

				@Override
				public void run()
				{
					// Steps 0 to 6 send OS, OT, OL, OU, OR, OF and OP. Step 7 cancels the task and
					// its timer, so the sequence ends about 710 ms after the call.
					switch (step)
					{
						case 0:
							requestOutputType(output);
						break;
						case 1:
							requestOutputFunction(output);
						break;
						case 2:
							requestOutputMinValue(output);
						break;
						case 3:
							requestOutputMaxValue(output);
						break;
						case 4:
							requestOutputReverse(output);
						break;
						case 5:
							requestOutputFailSave(output);
						break;
						case 6:
							requestOutputParkMode(output);
						break;
						default:
							cancel();
							timer.cancel();
						break;
					}
					
					step++;
				}
			};
			// A 10 ms delay and a 100 ms fixed rate space the requests out instead of sending them
			// in one burst.
			timer.scheduleAtFixedRate(timerTask, 10, 100);
		}

		/**
		 * Each read-back request sends its two letters plus the output as four hex digits. The
		 * reply carries the output and the value as four hex digits each and is decoded in the 'O'
		 * branch of processRxData.
		 */
		public void requestOutputFailSave(int output)
		{
			String command = "OF" + String.format("%04x", output);
			if (debugLog)
				Log.v(logTag, "requestOutputFailSave(" + command + ")");
			sendRequest2(getBroadcastAddress(), command);
		}

		public void requestOutputFunction(int output)
		{
			String command = "OT" + String.format("%04x", output);
			if (debugLog)
				Log.v(logTag, "requestOutputFunction(" + command + ")");
			sendRequest2(getBroadcastAddress(), command);
		}
		
		public void requestOutputMinValue(int output)
		{
			String command = "OL" + String.format("%04x", output);
			if (debugLog)
				Log.v(logTag, "requestOutputMinValue(" + command + ")");
			sendRequest2(getBroadcastAddress(), command);
		}
		
		public void requestOutputParkMode(int output)
		{
			String command = "OP" + String.format("%04x", output);
			if (debugLog)
				Log.v(logTag, "requestOutputParkMode(" + command + ")");
			sendRequest2(getBroadcastAddress(), command);
		}

		public void requestOutputReverse(int output)
		{
			String command = "OR" + String.format("%04x", output);
			if (debugLog)
				Log.v(logTag, "requestOutputReverse(" + command + ")");
			sendRequest2(getBroadcastAddress(), command);
		}
		
		public void requestOutputType(int output)
		{
			String command = "OS" + String.format("%04x", output);
			if (debugLog)
				Log.v(logTag, "requestOutputType(" + command + ")");
			sendRequest2(getBroadcastAddress(), command);
		}
		
		public void requestOutputMaxValue(int output)
		{
			String command = "OU" + String.format("%04x", output);
			if (debugLog)
				Log.v(logTag, "requestOutputMaxValue(" + command + ")");
			sendRequest2(getBroadcastAddress(), command);
		}

		/***
		 * ? <rcvId> 7E T?
		 ***/		
		public boolean requestDeviceId(int rcvId)
		{
			// The reply's 'T' command carries the device id as four hex digits, stored in
			// deviceId.
			return sendRequest2(rcvId, "T?");
		}
		
		
		public boolean sendWeighingFinished(int rcvId)
		{
			return sendMessage(rcvId, "CWF");
		}
		
		public boolean tareWeight()
		{
			if (debugLog)
				Log.v(logTag, "sspTareWeight()");
			return sendMessage(getBroadcastAddress(), "CWT");
		}
		
		public boolean setDisplayText(int rcvId, String msg)
		{
			String send = "CWW";
			// The text is appended as is, with no length limit or encoding.
			send += msg;
			return sendMessage(rcvId, send);
		}
		
		public boolean setLowBattVoltage(float value)
		{			
			// Both bounds are exclusive, and the value goes out in hundredths, truncated. Example:
			// 11.5 gives 1150, "CV047e", which the CV reply parser divides back to 11.5.
			if ((value < 15f &&value > 5))
			{
				String send = "CV";
				send += String.format("%04x", (int) (value * 100));
				if (debugLog)
					Log.v(logTag, "setLowBattVoltage(" + value + "=" + send +")");
				return sendMessage(getBroadcastAddress(), send);
			}
			return false;
		}
		
		public boolean setOutputFailSave(int output, boolean enabled)
		{
			if ((output >= 0 && output < 255))
			{
				String command = "OF";
				command += String.format("%04x", output);
				command += String.format("%04x", enabled ? 0xffff : 0);
				
				if (debugLog)
					Log.v(logTag, "setOutputFailSave(" + command +")");
							
				return sendMessage(getBroadcastAddress(), command);
			}
			return false;
		}
		
		public boolean setOutputFunction(int output, CommandFrame commandFrame)
		{
			if ((output >= 0 && output < 255))
			{
				String command = "OT";
				command += String.format("%04x", output);
				// The function code takes four hex digits; a reply is mapped back through
				// CommandFrame.fromValue.
				command += String.format("%04x", commandFrame.getValue());
				
				if (debugLog)
					Log.v(logTag, "setOutputFunction(" + command +")");
							
				return sendMessage(getBroadcastAddress(), command);
			}
			return false;
		}
	}
	
	/**
	 * CRC-16 with polynomial 0x1021 over the first length bytes of data
	 */
	public int crc16(byte[] data, int length)
	{
		int _reg;
		int _dat;
		int _data;
		int _crc = 0;

		for (int i = 0; i < length; i++)
		{
			// A negative byte sign-extends into bits above 16, but left shifts only move bits
			// upward. Bit 15 and the low 16 bits therefore match an unsigned-byte calculation.
			_dat = _crc ^ (data[i] << 8);
						
			_crc = _dat;
			for (int j = 0; j < 8; j++) 
			{
				_data = _crc & 0x8000;
				_crc = (_crc << 1);
				if (_data == 0x8000)	
				{
					// Zero start value, polynomial 0x1021 and no bit reflection are the
					// CRC-16/XMODEM parameters; an empty input returns 0.
					_crc = (_crc ^ 0x1021);
				}
			}
		}

		// Drops the bits that pile up above 16 because _crc is never masked inside the loop.
		return _crc & 0x0000ffff;
    }
    
	public void cancelAllNotifications()
	{
		// cancelAll removes every notification this app has posted, not only notificationId.
		if (notificationManager != null)
			notificationManager.cancelAll();
	}

	/**
	 * @return the pin
	 */
	public int getPin() {
		return pin;
	}
	
	public int getDeviceId()
	{
		return deviceId;
	}


	public RxOutputConfig getRxOutputConfig() {
		// Returns the live object, which processRxData keeps changing as replies arrive.
		return rxOutputConfig;
	}


	public void processRxData(String result) {		
		int _adr;
		int _val;
		
		rxBuffer.append(result);
		
		int terminatorPos = 0;
		String tcb_message = "";
		
		while ((terminatorPos = rxBuffer.indexOf(terminator)) != -1)
		{
			// Moving one past the terminator keeps "\r" inside the frame and removes it from the
			// buffer.
			terminatorPos++;
			tcb_message = rxBuffer.substring(0, terminatorPos);
			rxBuffer.delete(0, terminatorPos);
			
			// Frames of five characters or fewer, terminator included, cannot hold the command
			// letter and are dropped without a log.
			if (tcb_message.length() > 5)
			{
			// Skips leading noise up to the first start character; if none is found the frame ends
			// up empty and is logged as malformed.
			while (tcb_message.length() > 0 && tcb_message.charAt(0) != '@' && tcb_message.charAt(0) != '!')
			{
				tcb_message = tcb_message.substring(1, tcb_message.length());
			}
			
			if (tcb_message.length() > 5 && (tcb_message.charAt(0) == '@' || tcb_message.charAt(0) == '!'))
			{
				{
					/* 
					 * filter duplicated start characters
					 */
					if (tcb_message.charAt(1) == tcb_message.charAt(0))
					{
						tcb_message = tcb_message.substring(1, tcb_message.length());
						Log.w(logTag, "Removed duplicate " + tcb_message.charAt(0));					
					}					
				}
				
				// The receiver address is read; only frames for own address 126 ("7e") or for
				// broadcast 0 are processed.
				_adr = parseHexInt(tcb_message, 1, 3);
				// sender address, not evaluated
				parseHexInt(tcb_message, 3, 5);
				if (_adr == ownAddress || _adr == getBroadcastAddress())
				{
				char _cmd = tcb_message.charAt(5);
				if (_cmd == 'M')
				{
					if (tcb_message.charAt(6) == 'P')
					{
						/**
						 * PCRCErr
						 * PCRCOk
						 */
						if (tcb_message.indexOf("PCRCErr", 6) != -1)
						{
							// Layout is "PCRCErr" at 6 to 12, then the actual value at 13 to 16,
							// one separator, and the expected value at 18 to 21; "PCRCOk" is one
							// character shorter, so both fields start one earlier.
							pcrcActual = parseHexInt(tcb_message, 13, 17);
							pcrcExpected = parseHexInt(tcb_message, 18, 22);
							
							pcrcOk = false;
							broadcastBoolean("de.caldetix.android.aldaVan.PCRCOK", false);
						}
						else if (tcb_message.indexOf("PCRCOk", 6) != -1)
						{
							pcrcActual = parseHexInt(tcb_message, 12, 16);
							pcrcExpected = parseHexInt(tcb_message, 17, 21);
							
							// already reported as ok
							if (pcrcOk)
							{
								// continue also skips the PCRCIS and PCRCSHOULD broadcasts, so
								// repeated OK frames produce none.
								continue;
							}
							pcrcOk = true;	
							broadcastBoolean("de.caldetix.android.aldaVan.PCRCOK", true);
						}
						else
						{
							/**
							 * nothing todo
							 */
							continue;
						}
						broadcastInt("de.caldetix.android.aldaVan.PCRCIS", pcrcActual);
						broadcastInt("de.caldetix.android.aldaVan.PCRCSHOULD", pcrcExpected);
					}
				}
				/**
				 * incomming calibration
				 */
				else if (_cmd == 'C')
				{
					if (tcb_message.charAt(6) == 'W')
					{
						if (tcb_message.charAt(7) == 'B')
						{
							// Example: "@7e01CWB0f\r" gives 15; slice 8 to 10 stops just before
							// the terminator.
							displayBrightness = parseHexInt(tcb_message, 8, 10);
							broadcastInt("de.caldetix.android.aldaVan.DISPLAY_BRIGHTNESS", displayBrightness);
						}
					}
					else if (tcb_message.charAt(6) == 'V')
					{
						/**
						 * frames flagged with A are ignored
						 */
						if (tcb_message.charAt(7) != 'A')
						{							
							lowBattVoltage = (float) (parseHexInt(tcb_message, 7, 11) / 100.0);
							broadcastFloat("de.caldetix.android.aldaVan.LOW_BATT_VOLTAGE", lowBattVoltage);
						}
					}
				}
				else if (_cmd == 'W')
				{
					/**
					 * WI is car id
					 */
					if (tcb_message.charAt(6) == 'I')
					{
						// The nine characters after "WI" are broadcast unchanged as the car id.
						String carId = tcb_message.substring(7 + 0,7 + 9);
						broadcastString("de.caldetix.android.aldaVan.CAR_ID", carId);
					}
				}
				else if (_cmd == 'B')
				{
					if (tcb_message.charAt(6) == 'S')
					{
						if (tcb_message.charAt(7) == 'A')
						{
							Log.e(logTag, "firmware start transfer ACK");
							if (firmwareTransfer != null)
							{
								// A BS ACK sends the first block; blockSize is still 0 unless a BT
								// reply came first, and a zero-length read falls to the
								// end-of-file branch.
								firmwareTransfer.sendNextBlock();
							}
						}
						else
						{
							Log.e(logTag, "firmware start transfer NACK");
							if (firmwareTransfer != null)
								firmwareTransfer.abort();
						}
					}
					else if (tcb_message.charAt(6) == 'L')
					{
						if (tcb_message.charAt(7) == 'A')
						{
							Log.e(logTag, "firmware transfer ACK");
							if (firmwareTransfer != null)
							{
								firmwareTransfer.sendNextBlock();
							}
						}
						else
						{
							Log.e(logTag, "firmware transfer NACK");
							if (firmwareTransfer != null)
								firmwareTransfer.repeatLastBlock();
						}
					}
					else if (tcb_message.charAt(6) == 'T')
					{
						//block size
						_val = parseHexInt(tcb_message, 7, 11);
						
						// 1024 is the size of the transfer's read buffer, so larger blocks are
						// refused and end the transfer.
						if (_val > 0 && _val <= 1024)
						{
							if (firmwareTransfer != null)
								firmwareTransfer.startWithBlockSize(_val);
						}
						else
						{
							Log.e(logTag, "FW page size invalid " + _val);
							if (firmwareTransfer != null)
								firmwareTransfer.abort();
						}
					}
				}
				else if (_cmd == 'A')
				{
					if (tcb_message.charAt(6) == 'U')
					{
						if (tcb_message.charAt(7) == 'T')
						{
							if (tcb_message.charAt(8) == 'H')
							{
								Log.i(logTag, "Received AUTH");
								sendPin();
								// continue keeps the AUTH frame from also being parsed as an
								// analog value.
								continue;
							}
						}
					}
					/**
					 * analog value: id 1 is battery voltage, id 3 is weight
					 **/
					_val = parseHexInt(tcb_message, 6, 10);
					if (_val == 1)
					{
						batteryVoltage = (float) (parseHexInt(tcb_message, 10, 14) / 100.0);
						broadcastFloat("de.caldetix.android.aldaVan.BATTERY_VOLTAGE", batteryVoltage);
						// Rebuilds the notification so its text shows the new voltage.
						setupNotification();
					}
					else if (_val == 3)
					{
						// Eight hex digits in thousandths. Example: "000003e8" is 1000, so weight
						// 1.0.
						double weight = parseHexFloat(tcb_message, 10, 18) / 1000.0;
						weightValue = (float) weight;
						broadcastFloat("de.caldetix.android.aldaVan.WEIGHT_VALUE", weightValue);
					}
					else
					{
						int value = parseHexInt(tcb_message, 10, 18);
						Log.e(logTag, "Unknown Analog ID=" + _val + " value=" + value);
					}
				}
				else if (_cmd == 'P')
				{
					String temp = null;
					/**
					 * read program version
					 */
					if (tcb_message.charAt(6) == 'V')
					{
						//PV010500 => 1.5.0
						temp = "";
						temp += parseHexInt(tcb_message, 7, 9);
						temp += ".";
						temp += parseHexInt(tcb_message, 9, 11);
						temp += ".";
						temp += parseHexInt(tcb_message, 11, 13);
						broadcastString("de.caldetix.android.aldaVan.PROGRAM_VERSION", temp);
					}
				}
				else if (_cmd == 'O')
				{
					if (tcb_message.charAt(6) == 'P')
					{
						//output Power
						_adr = parseHexInt(tcb_message, 7, 11);
						_val = parseHexInt(tcb_message, 11, 15);
						if (rxOutputConfig.outputNr == _adr)
						{
							// Nonzero means true, matching the ffff/0000 encoding of the set
							// commands.
							rxOutputConfig.parkMode = _val != 0 ? true : false;
							broadcastRxOutputConfig();
						}
					}
					else if (tcb_message.charAt(6) == 'F')
					{
						//output flag
						_adr = parseHexInt(tcb_message, 7, 11);
						_val = parseHexInt(tcb_message, 11, 15);
						if (rxOutputConfig.outputNr == _adr)
						{
							rxOutputConfig.failSave = _val != 0 ? true : false;
							broadcastRxOutputConfig();
						}
					}
					else if (tcb_message.charAt(6) == 'C')
					{
						//output count
						broadcastInt("de.caldetix.android.aldaVan.OUTPUT_CNT", parseHexInt(tcb_message, 7, 11));
					}
					else if (tcb_message.charAt(6) == 'S')
					{
						_adr = parseHexInt(tcb_message, 7, 11);
						_val = parseHexInt(tcb_message, 11, 15);
						if (rxOutputConfig.outputNr == _adr)
						{
							// The mode is mapped through OutputMode.fromValue.
							rxOutputConfig.type = OutputMode.fromValue(_val);
							broadcastRxOutputConfig();
						}
					}
					else if (tcb_message.charAt(6) == 'U')
					{
						_adr = parseHexInt(tcb_message, 7, 11);
						_val = parseHexInt(tcb_message, 11, 15);
						if (rxOutputConfig.outputNr == _adr)
						{
							rxOutputConfig.maxValue = _val;
							broadcastRxOutputConfig();
						}
					}
					else if (tcb_message.charAt(6) == 'L')
					{
						_adr = parseHexInt(tcb_message, 7, 11);
						_val = parseHexInt(tcb_message, 11, 15);
						if (rxOutputConfig.outputNr == _adr)
						{
							rxOutputConfig.minValue = _val;
							broadcastRxOutputConfig();
						}
					}
					else if (tcb_message.charAt(6) == 'T')
					{
						_adr = parseHexInt(tcb_message, 7, 11);
						_val = parseHexInt(tcb_message, 11, 15);
						if (rxOutputConfig.outputNr == _adr)
						{
							rxOutputConfig.function = CommandFrame.fromValue(_val);
							broadcastRxOutputConfig();
						}
					}
					else if (tcb_message.charAt(6) == 'R')
					{
						_adr = parseHexInt(tcb_message, 7, 11);
						_val = parseHexInt(tcb_message, 11, 15);
						if (rxOutputConfig.outputNr == _adr)
						{
							rxOutputConfig.reverse = _val != 0 ? true : false;
							broadcastRxOutputConfig();
						}
					}
				}
				else if (_cmd == 'T')
				{
					// Four hex digits; polling reads this value to decide whether to ask for
					// display brightness.
					deviceId = parseHexInt(tcb_message, 6, 10);
					broadcastInt("de.caldetix.android.aldaVan.DEVICE_ID", deviceId);
				}
				}
				else
				{
					// Frames for other receivers are logged and skipped; their payload is not
					// looked at.
					Log.e(logTag, "receiver addr=" + _adr + " is not our addr=" + ownAddress + " or broadcast=" + broadcastAddress + " data not for us");
				}
			}
			else
			{
				Log.e(logTag, "processRxBuffer(), malformed data, startbyte wrong");
			}
			}
		}
		
		// Runs once per chunk, so a finished or aborted transfer is dropped here and polling
		// resumes on its next tick.
		if (firmwareTransfer != null)
		{
			if (firmwareTransfer.isTransferring() == false)
			{
				firmwareTransfer = null;
			}
		}
	}

	/***
	 * Broadcast send message to all devices
	 ***/	
	public void sendCommandFrame(CommandFrame commandFrame, int value2)
	{
		String send = "";
		// Example: value2 1 gives "F" + four-digit frame code + "0001"; values above 0xffff widen
		// the field.
		send = "F" + String.format("%04x", commandFrame.getValue());
		send += String.format("%04x", value2);
		sendMessage(getBroadcastAddress(), send);
	}
	
	public boolean sendMessage(int rcvId, String tcb_message)
	{
		if (link != null)
		{		
			// state 3: connection established
			if (link.getState() != SspLink.STATE_CONNECTED) 
			{
				Toast.makeText(service, R.string.not_connected, Toast.LENGTH_SHORT).show();
				return false;
			}

			// The unbraced if covers the synchronized block, and the else below pairs with it.
			if (tcb_message.length() > 0)
			synchronized (txBuffer)
			{
				txBuffer.setLength(0);
				
				txBuffer.append("@");
				
				txBuffer.append(String.format("%02x", rcvId));
				txBuffer.append(String.format("%02x", ownAddress));
				
				txBuffer.append(tcb_message);
				
				txBuffer.append(terminator);
								
				byte[] buffer = txBuffer.toString().getBytes();
				link.write(buffer);				
			}
			else
				Log.e(logTag, "tried to send empty tcb_message");
			
			return true;
		}
		else
		{
			Log.e(logTag, "tried to send to not setup SSPService");
			return false;
		}			
	}
	
	/**
	 * Sends a firmware file block by block, driven by device replies. The constructor opens the
	 * file, shows a progress dialog and sends BT. processRxData then calls startWithBlockSize,
	 * sendNextBlock or repeatLastBlock as replies arrive. It ends through abort, either on an
	 * error or after the last block when the RT restart goes out. active is what isTransferring
	 * reports and what pauses polling.
	 */
	private class FirmwareTransfer {
		String fileName;
		File firmwareFile;
		FileInputStream firmwareStream;
		
		long bytesSent;
		long totalBytes;
		
		private boolean active;
		
		private ProgressDialog progressDialog;
		
		byte readBuffer[];
		/**
		 * Copy of the block just sent, so a NACK can resend it after readBuffer has been reused.
		 */
		byte lastBlock[];
		int lastBlockLength;
		int blockSize;
		
		int targetAddress;
		int deviceIdValue;
		
		Activity activity;

		public FirmwareTransfer(Activity activity, int address, int deviceId, String fileName)
		{
			if (debugLog)
				Log.e(logTag, "Firmware transfer created");
			
			this.activity = activity;

			this.targetAddress = address;
			this.deviceIdValue = deviceId;
			this.fileName = fileName;
			
			readBuffer = new byte[1024];
			lastBlock = new byte[1024];
			lastBlockLength = 0;
			
			// Set first so each early exit through abort leaves the object marked inactive.
			active = true;
			
			if (isStorageMounted() == false)
			{
				Log.e(logTag, "External storage not writable");
				abort();
				return;
			}

			File file = service.getExternalFilesDir(null);
			firmwareFile = new File(file, fileName);

			try
			{
				// File.length() returns 0 for a missing file; the FileInputStream constructor then
				// throws and the transfer is aborted.
				totalBytes = firmwareFile.length();
				bytesSent = 0;
				firmwareStream = new FileInputStream(firmwareFile);
			}

			catch (FileNotFoundException fnfe)
			{
				Toast.makeText(activity, "Bitte zuerst aktuelle Firmware Datei herunter laden", Toast.LENGTH_LONG).show();
				abort();
				return;
			}

			showProgress();
			// Fails when the link is missing or not connected, which ends the transfer at once.
			if (commands.startBootloader(address) == false)
			{
				abort();
			}
		}

		public void showProgress()
		{
			if (progressDialog == null)
				progressDialog = new ProgressDialog(activity);

			progressDialog.setCancelable(true);
			progressDialog.setMessage("Firmware Transfer ...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setProgress(0);
			// Progress is counted in bytes, so the maximum is the file size cast to int.
			progressDialog.setMax((int) totalBytes);
			progressDialog.show();
			
			if (debugLog)
				Log.e(logTag, "Firmware transfer showProgress()");
		}
		
		/**
		 * Stops the transfer: closes the stream if it was opened, releases both buffers, closes
		 * the dialog and clears active.
		 */
		public void abort()
		{
			if (debugLog)
				Log.e(logTag, "Firmware transfer abort()");
			
			try
			{
				// stream is missing when the firmware file could not be opened
				if (firmwareStream != null)
					firmwareStream.close();
				readBuffer = null;
				lastBlock = null;
				dismissProgress();

				active = false;
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
		
		/**
		 * The null check lets it run again after the dialog is gone, as the completion path does
		 * before calling abort.
		 */
		public void dismissProgress()
		{
			if (progressDialog != null)
			{
				// The progress is set to full before dismissing, so the bar ends complete.
				progressDialog.setProgress((int) totalBytes);
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			if (debugLog)
				Log.e(logTag, "Firmware transfer dismissProgress()");
		}
		
		public boolean isStorageMounted()
		{
			String state = Environment.getExternalStorageState();

			if (Environment.MEDIA_MOUNTED.equals(state))
			{
				return true;
			}

			return false;
		}

		public boolean isTransferring()
		{
			return active;
		}
		
		public void repeatLastBlock()
		{
			if (debugLog)
				Log.e(logTag, "Firmware transfer repeatLastBlock()");
			
			// Before any block has gone out, lastBlockLength is 0 and this sends an empty "BL0000"
			// block with CRC 0000.
			if (commands.sendBootloaderBlock(this.targetAddress, lastBlockLength, lastBlock) == false)
			{
				abort();
			}
			if (progressDialog != null)
			{
				progressDialog.setProgress((int) bytesSent);
			}
			
			Log.e(logTag, "repeating last FW block");
		}
		
		/**
		 * Reads up to blockSize bytes and sends them, or finishes at end of file. Example: a
		 * 2500-byte file with block size 1024 sends 1024, 1024 and 452 bytes; the next read
		 * returns -1 with bytesSent 2500, so RT is sent and the transfer closes.
		 */
		public void sendNextBlock() {
			
			if (debugLog)
				Log.e(logTag, "Firmware transfer sendNextBlock()");
			
			try
			{
				int bytesReadRetval = firmwareStream.read(readBuffer, 0, blockSize);
				if (debugLog)
					Log.e(logTag, "Firmware transfer bytesRead=" + bytesReadRetval);
				if (bytesReadRetval > 0)
				{
					bytesSent += bytesReadRetval;
					// Only the first lastBlockLength bytes of the copy are ever sent.
					lastBlock =  readBuffer.clone();
					lastBlockLength = bytesReadRetval;
					if (commands.sendBootloaderBlock(this.targetAddress, bytesReadRetval, readBuffer) == false)
					{
						abort();
					}
					if (progressDialog != null)
					{
						progressDialog.setProgress((int) bytesSent);
					}
				}
				else
				{
					if (debugLog)
						Log.e(logTag, "Firmware transfer EndOfFile");
					
					// Sends the restart only if at least the length measured at start has gone
					// out; otherwise the transfer stays active.
					if (bytesSent >= totalBytes)
					{
						//all successfully transferred
						commands.resetDevice(this.targetAddress);
						dismissProgress();
						abort();
					}
				}
			}
			catch (FileNotFoundException fnfe)
			{
				fnfe.printStackTrace();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
				abort();
			}
		}
		
		/**
		 * Called from the BT reply with a size already checked to be 1 to 1024; the first block is
		 * sent at once.
		 */
		public void startWithBlockSize(int blocksize)
		{
			this.blockSize = blocksize;
			
			if (debugLog)
				Log.e(logTag, "Firmware transfer start with blockSize=" + blockSize);
			
			if (blockSize > 0)
			{
				sendNextBlock();
			}
			else
			{
				abort();
			}
		}
	};
	
	/**
	 * Aborts any running transfer first, then builds a new one whose constructor sends BT at once.
	 * getDeviceId() gives the id from the last 'T' reply, or 0 if none came.
	 */
	public void startFirmwareTransfer(Activity activity, int rcvId, String fileName)
	{
		if (firmwareTransfer != null)
		{
			if (firmwareTransfer.isTransferring())
			{
				Log.e(logTag, "Firmware transfer already in progress");
				
				firmwareTransfer.abort();
				firmwareTransfer = null;
			}
			firmwareTransfer = null;
		}

		FirmwareTransfer tempTransfer = new FirmwareTransfer(activity, rcvId, getDeviceId(), fileName);
		firmwareTransfer = tempTransfer;
	}
}
