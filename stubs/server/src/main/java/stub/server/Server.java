package stub.server; public class Server { public static void main(String[] a){} }
