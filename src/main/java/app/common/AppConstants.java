package app.common;

import android.Manifest;

import java.io.File;

import io.socket.client.Socket;

/**
 * Shared values of the app (also named app.meltefen.utils.Constants by the Kotlin screens): one static
 * field per value, written by one screen or listener and read by another.
 */
public final class AppConstants {

    private AppConstants() {
    }

    // The socket.io server; a setting so that runs and tests point it at this machine
    public static final String SOCKET_URL = System.getProperty("meltefen.socket.url", "https://socket.example/");

    // The one socket the homes connect and the other screens read
    public static Socket mSocket;

    public static final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // what the photo screens check before their chooser opens (their permission results read all three)
    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    // Deep link "<from>-<id>" captured by the splash screen
    public static String deepLinkFrom = "";
    public static String deepLinkId = "";

    // Login state
    public static boolean programCreated;
    public static String packageId1 = "";
    public static String packageId2 = "";
    public static String subscriptionFlag = "false";
    public static String subscriptionStatus = "false";
    public static String userId = "";
    public static String userToken = "";
    public static String authToken = "";
    public static Object userData;
    public static String appKey = "";
    public static String appSecret = "";
    public static String pendingAction = "";
    public static Object callbackParams;

    // Pictures taken or picked
    public static String imagePath = "";
    public static File imageFile;
    public static String picturePath = "";
    public static File pictureFile;
    public static File profileImageFile;
    public static String ingredientImagePath = "";
    public static File ingredientImage;

    // Recipes and ingredients
    public static String selectedUnit = "";
    public static String selectedUnitId;
    public static final String DEFAULT_UNIT = "";

    // Lists
    public static int selectedPosition = -1;
    public static boolean refreshRequired;
    public static int loadingCounter;

    // Appointments: the slot tapped (or the first one) is the slot sent
    public static String dateTimeSlot = "";
    public static int selectedTimeSlotPosition = -1;

    // Card values, written by CardInfoSubmitListener and read by the bookings
    public static String CARD_NUMBER = "";
    public static String EXPIRY_MONTH = "";
    public static String EXPIRY_YEAR = "";
    public static String CARD_CVC = "";

    // Program creation answers, read by createProgram
    public static String programTitle = "";
    public static String programDescription = "";
    public static String programGender = "";
    public static String programWeight = "";
    public static String programStep = "";
    public static String weeks = "";
    public static String MEDICAL_HEALTH = "";
    public static String medicalHealthAnswer = "";
    public static String VEGETARIAN = "";
    public static String selectedProgram = "";
    public static String selectedNeed = "";
    public static String selectedQuestionId = "";
}
