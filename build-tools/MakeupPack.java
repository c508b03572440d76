// Called by Maven (exec-maven-plugin, phase generate-sources, Java source-file mode). Do not run by hand.
// Usage: java MakeupPack.java OUT_FILE FOLDER...
// Writes the raw resource that app.makeup.math.AppInitializer reads: every file of each FOLDER becomes the
// entry "<folder name>/<file name>". Layout (DataOutputStream): int count; per entry UTF folder, UTF file name,
// int offset, int length (offsets from the start of OUT_FILE); then the files' bytes, one after another.
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MakeupPack {
    public static void main(String[] args) throws Exception {
        List<File> files = new ArrayList<>();
        // The first argument is the output file, so the folders start at index 1.
        for (int i = 1; i < args.length; i++) {
            File[] inFolder = new File(args[i]).listFiles(File::isFile);
            if (inFolder == null) throw new IllegalArgumentException("not a folder: " + args[i]);
            // listFiles returns no set order, so sorting keeps the entry order and the offsets the
            // same on every build.
            Arrays.sort(inFolder);
            files.addAll(Arrays.asList(inFolder));
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(header);
        out.writeInt(files.size());
        for (File f : files) {
            out.writeUTF(f.getParentFile().getName());
            out.writeUTF(f.getName());
            // These are placeholders. The first pass only measures the header, since writeUTF's
            // length depends on each name.
            out.writeInt(0);
            out.writeInt(0);
        }
        // second pass: the header's size is known now, so the offsets are too
        int offset = header.size();
        // The reset starts the same buffer over, so the second pass writes through the same stream
        // into a header of the size already measured.
        header.reset();
        out.writeInt(files.size());
        for (File f : files) {
            out.writeUTF(f.getParentFile().getName());
            out.writeUTF(f.getName());
            out.writeInt(offset);
            // Offsets and lengths are written as ints, so the whole pack must stay below 2^31
            // bytes.
            out.writeInt((int) f.length());
            offset += (int) f.length();
        }
        File target = new File(args[0]);
        target.getParentFile().mkdirs();
        try (FileOutputStream file = new FileOutputStream(target)) {
            header.writeTo(file);
            // The files are written in header order, so each entry's offset points at its own
            // bytes.
            for (File f : files) file.write(Files.readAllBytes(f.toPath()));
        }
        System.out.println("makeup pack: " + files.size() + " files, " + offset + " bytes -> " + target);
    }
}
